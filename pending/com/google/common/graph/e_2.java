/*
 * Function that keeps a fixed object b and passes it, together with each input, to
 * DirectedGraphConnections.c when the code is 0 or to UndirectedGraphConnections.a for any other
 * code.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class e_2 implements Function {

    public final int a;

    public final Object b;

    @Override
    public final Object apply(Object obj) {
        int i = this.a;
        Object obj2 = this.b;
        switch (i) {
            case 0:
                return DirectedGraphConnections.c(obj2, obj);
            default:
                return UndirectedGraphConnections.a(obj2, obj);
        }
    }

    /**
     * The bound object comes first and the code second, the reverse of the field order.
     */
    public e_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }
}

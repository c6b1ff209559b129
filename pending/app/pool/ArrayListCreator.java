/*
 * Creator that supplies a fresh empty ArrayList whenever a pool runs dry.
 */
package app.pool;

import java.util.ArrayList;

public final class ArrayListCreator implements PoolFactory.Creator<ArrayList> {
    @Override
    public ArrayList create() {
        return new ArrayList();
    }
}

package app.callbacks2;

import app.callbacks2.b_2;

/**
 * The constructor keeps none of its arguments, so invoke always calls e0.
 */
public final /* synthetic */ class CallbackHandler implements f2.m_2.a_2 {

    public /* synthetic */ CallbackHandler(int type, b_2.a_2 eventTime, boolean value) {
    }

    @Override
    public final void invoke(Object listener) {
        ((b_2) listener).e0();
    }
}

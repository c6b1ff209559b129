/*
 * Lifecycle contract for a component that takes its input from an ActionListener.
 */
package pipeline;

import actions.ActionListener;

public interface Stage {
    void start();

    void stop();

    void setInput(ActionListener action);

    void release();
}

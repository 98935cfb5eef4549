// Stand-in for TaskChain 3.7.2 (co.aikar.taskchain.TaskChainTasks): the step shapes a chain runs.
package co.aikar.taskchain;

/** Functional shapes of chain steps; each step gets the previous step's result. */
public interface TaskChainTasks {

    /** A step taking the previous result and giving the next one. */
    interface Task<R, A> {
        R run(A input);
    }

    /** A step that takes and gives nothing. */
    interface GenericTask extends Task<Object, Object> {
        void runGeneric();

        @Override
        default Object run(Object input) {
            runGeneric();
            return null;
        }
    }

    /** The first step of a chain: gives a value, takes none. */
    interface FirstTask<R> extends Task<R, Object> {
        R run();

        @Override
        default R run(Object input) {
            return run();
        }
    }

    /** The last step of a chain: takes the previous result, gives nothing. */
    interface LastTask<A> extends Task<Object, A> {
        void runLast(A input);

        @Override
        default Object run(A input) {
            runLast(input);
            return null;
        }
    }
}

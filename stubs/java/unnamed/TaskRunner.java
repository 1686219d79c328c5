/* Stand-in for a library task (its name is not known): execute runs it. */
package unnamed;

public abstract class TaskRunner {
    public abstract void run();

    public static void execute(TaskRunner task) {
        task.run();
    }
}

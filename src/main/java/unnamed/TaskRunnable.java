package unnamed;

/**
 * Hands the given {@link TaskRunner} to {@link TaskRunner#execute(TaskRunner)} when run.
 */
public final class TaskRunnable implements Runnable {

    public final TaskRunner task;

    public TaskRunnable(TaskRunner task) {
        this.task = task;
    }

    /**
     * Same as the constructor, but typed as a Runnable.
     */
    public static Runnable create(TaskRunner task) {
        return new TaskRunnable(task);
    }

    @Override
    public void run() {
        // Each run hands the stored task to the static TaskRunner.execute.
        TaskRunner.execute(task);
    }
}

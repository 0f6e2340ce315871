/*
 * Service exception for a call that got no answer before its deadline.
 */
package app.protocol;

public final class WorkerDeadlineException extends ServiceException {
    public WorkerDeadlineException(String message) {
        super(message, null);
    }
}

package drabetia.phoenix.view.eventbus;

/**
 * The flag is a boxed Boolean that may be null; unboxing null throws.
 */
public class RepositoryInitialiseFinishedEvent {
    private Boolean isSuccess;
    /**
     * Событие оповещает операцию завершения обновления хранилища
     * @param isSuccess успех операции
     */
    public RepositoryInitialiseFinishedEvent(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public Boolean isSuccess() {
        return isSuccess;
    }
}

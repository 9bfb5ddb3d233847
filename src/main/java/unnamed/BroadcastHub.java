/*
 * Keeps one app-wide event stream: senders push any object, and observers pick events by class.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** The app's event bus: what is sent reaches the observers subscribed at that time. */
public final class BroadcastHub {
    private static final BroadcastHub INSTANCE = new BroadcastHub();

    /**
     * Serialized so that sends from several threads reach observers one at a time.
     */
    private final Subject<Object> events = PublishSubject.create().toSerialized();

    private BroadcastHub() {
    }

    public static BroadcastHub getInstance() {
        return INSTANCE;
    }

    public void send(Object event) {
        events.onNext(event);
    }

    public <T> Observable<T> observe(Class<T> type) {
        // Filters by instanceof, so observe(ActionEvent.class) gets only ActionEvent and its
        // subclasses.
        return events.ofType(type);
    }
}

package unnamed;

/** Sent through {@link BroadcastHub} when the system action that SystemActionReceiver listens for arrives. */
public class ActionEvent {
}

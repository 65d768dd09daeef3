package app.chooser.event;

/**
 * User has cancelled the view.
 */
public class CancelEvent {
}

package app.chooser.event;

/**
 * File list obtained, send to the adapter
 */
public class ListDoneEvent {

}

package app.chooser.event;

/**
 * You see, something could not be completed, like loading a file in the directory
 */
public class ErrorEvent {

}

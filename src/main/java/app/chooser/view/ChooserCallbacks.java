/*
 * Declares no methods, so implementing it only adds the type.
 */
package app.chooser.view;

public interface ChooserCallbacks {

}

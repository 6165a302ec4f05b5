/*
 * Callbacks fired by AppExceptionHandling dialog buttons: OK, Cancel/Exit, Rate Us.
 */
package torlador.computershortcuts.allkeys.Listner;

public interface DialogClickListener {
    void okClick();

    void cancelClick();

    void rateUsClick();

}

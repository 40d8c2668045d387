package app.birthday;

/**
 * Marks a listener of CreateActivity; it declares no methods.
 */
public interface CreateListener {
}

package app.birthday;

/**
 * The JSON reply of addNew.php to a new page; the app only checks that one arrived.
 */
public class AddNewResponse {
}

/*
 * Plain holder for one birthday entry: link, date parts, name and text.
 */
package app.birthday;

public class BirthdayRecord {
    public String link;
    public int day;
    public int month;
    public int year;
    public String name;
    public String text;
}

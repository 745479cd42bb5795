/*
 * An immutable pair of a member's uid and name, both fixed at construction.
 */
package app.model;

/**
 * A member the movie tab can be filtered by.
 */
public class SnsMember {
    public final String uid;
    public final String name;

    public SnsMember(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }
}

package app.fragment;

/**
 * Base of the rows that PlayerListAdapter and its subclasses show.
 */
public abstract class BaseItem {
}

package views;

/**
 * The screen an ItemPresenter reports to.
 */
public interface ItemContract {
}

package ui;

/**
 * A full-screen photo screen.
 */
public interface PhotoDetailListener {
}

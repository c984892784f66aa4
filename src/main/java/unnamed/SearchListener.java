package unnamed;

/**
 * The search bar callback of the screens that take the keyword themselves (ActionBar.setSearchListener).
 */
public interface SearchListener extends TextApplier {
}

/*
 * Calls Favorites.nextPage and then Favorites.reloadFavorites, in that order, each time the bound
 * view is clicked.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.favorites.Favorites;

public class FavoritesClickListener implements View.OnClickListener {
    final Favorites favorites;

    public FavoritesClickListener(final Favorites favorites) {
        super();
        this.favorites = favorites;
    }

    @Override
    public void onClick(final View view) {
        Favorites.nextPage(this.favorites);
        Favorites.reloadFavorites(this.favorites);
    }
}

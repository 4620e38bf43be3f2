package lanririo.romanticpictures.Fragments;

import lanririo.romanticpictures.R;

/**
 * A grid of the quote pictures bundled in res/drawable.
 */
public class OfflineQuotesImages extends OfflineRomanticImages {
    public OfflineQuotesImages() {
        images = new int[]{R.drawable.quote1, R.drawable.quote2, R.drawable.quote3};
    }
}

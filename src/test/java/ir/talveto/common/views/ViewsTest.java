/*
 * Inflates app layouts outside any activity and checks what the custom views take from their
 * attributes: bold or normal type, the font file a button's font name picks, and an image whose
 * height follows its width.
 */
package ir.talveto.common.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.talveto.AppTestHelper;
import ir.talveto.app.R;

public class ViewsTest extends AppTestHelper {

    static View inflate(int layout) {
        // The AppTheme wrapper lets theme attributes in the layouts resolve; a null parent gives
        // the root no layout params.
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)).inflate(layout, null);
    }

    @Test
    public void layoutsGiveTheFontBoldOrNormalAFontNameAndSquareImages() {
        assertEquals(Typeface.BOLD, ((ITextView) inflate(R.layout.row_categories_section)).getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, ((ITextView) inflate(R.layout.row_categories_item)).getTypeface().getStyle());
        IBootstrapButton add = inflate(R.layout.fragment_grocery_list).findViewById(R.id.grocery_add_action_button);
        // the font that its fontName names
        assertEquals(Typeface.createFromAsset(add.getContext().getAssets(), "fonts/IRANSansMobile_Medium.ttf"), add.getTypeface());

        SquareImageView image = inflate(R.layout.row_recipes_listing).findViewById(R.id.recipe_image);
        image.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        // Measured at exactly 120 wide and 40 tall, the image still reports a height of 120, its
        // width.
        assertEquals(120, image.getMeasuredHeight());
    }
}

/*
 * Shows one intro page with a title, a description, an image and a background color. newInstance
 * stores the four values in the argument bundle, and onCreateView reads them back under the same
 * keys. A page must therefore be made through newInstance for those reads to find its values. Both
 * texts use a font loaded from the app's assets.
 */
package ir.talveto.talveto.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.talveto.app.R;

public class IntroFragment extends BaseFragment {

    private View introView;

    /**
     * image is a drawable resource id, because it goes to setImageResource. color is a color value
     * rather than a resource id, because it goes straight to setBackgroundColor. The keys must
     * match the ones read in onCreateView.
     */
    public static IntroFragment newInstance(String title, int image, String description, int color){
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putInt("backgroundColor", color);
        bundle.putInt("image", image);
        IntroFragment introFragment = new IntroFragment();
        introFragment.setArguments(bundle);
        return introFragment;
    }

    @Override
    protected void updateTitle() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is detached from its old parent before a new one is
        // inflated.
        if (introView != null)
        {
            ViewGroup parent = (ViewGroup) introView.getParent();
            if (parent != null)
                parent.removeView(introView);
        }
        try {
            introView = inflater.inflate(R.layout.fragment_intro, container, false);
        }catch (Exception e){

        }
        String title = getArguments().getString("title");
        int color = getArguments().getInt("backgroundColor");
        int image = getArguments().getInt("image");
        String description = getArguments().getString("description");

        // The typeface is loaded from assets on each view creation and is shared by the title and
        // the description.
        Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSansMobile_Medium.ttf");


        introView.findViewById(R.id.intro_root).setBackgroundColor(color);
        ((ImageView)introView.findViewById(R.id.intro_image)).setImageResource(image);

        TextView titleText = ((TextView)introView.findViewById(R.id.intro_title));
        titleText.setText(title);
        titleText.setTypeface(face);

        TextView descriptionText = ((TextView)introView.findViewById(R.id.intro_description));
        descriptionText.setText(description);
        descriptionText.setTypeface(face);
        
        return introView;
    }
}

// Stand-in (stubs/) for the store's plan selection, a billing service: it lists no plan and sells nothing.
package compose.injection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the store's plan selection that the storage screen embeds (a billing service that cannot be had
 * here): it shows that no plan can be bought, so the account stays on its unpaid plan.
 */
public final class PlanSelectionStandIn extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setText("No plans can be bought here.");
        return text;
    }
}

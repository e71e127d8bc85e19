/*
 * Inflates the widget-info layout when hosted by WidgetInfoActivity and the general info-screen
 * layout otherwise, with no further behavior; the host is checked each time the view is created.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentInfoScreenBinding
import app.ui.binding.FragmentWidgetInfoBinding
import com.symedor.notificationinbox.activities.WidgetInfoActivity

class InfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        if (activity is WidgetInfoActivity) FragmentWidgetInfoBinding.inflate(inflater, container, false).root
        else FragmentInfoScreenBinding.inflate(inflater, container, false).root
}

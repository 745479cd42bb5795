/*
 * Checks the data-binding mapper against the real layouts. Every layout id in the mapper's private
 * lookup table must inflate to a binding whose view and include fields are all filled. Chosen
 * fields must be the very views found by id. getDataBinder must reject roots that lack the
 * expected tag. Layouts are inflated through a context wrapped in AppTheme, so theme attributes
 * resolve, into a throwaway FrameLayout parent they are never attached to.
 */
package jp.co.jalmevel.emtgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import com.dish_web.fc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.databinding.HomePagerBinding;
import app.databinding.HomeShowIconsBinding;
import app.databinding.ToolBarBinding;
import app.databinding.FragmentMemberBinding;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private ViewDataBinding inflate(int layoutId) {
        // The parent only supplies layout parameters; false keeps the view unattached, so the
        // binding's root is the layout's own root.
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, new FrameLayout(context), false);
    }

    /** Every mapped layout inflates to its binding, with every view and included binding field set. */
    @Test
    public void everyMappedLayoutBindsAllItsFields() throws Exception {
        // Read by reflection because the table is private; get(null) works because the field is
        // static.
        Field lookup = DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        lookup.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) lookup.get(null);
        // Pins the table's size, so adding or removing a bound layout means updating this number.
        assertEquals(65, layouts.size());
        for (int i = 0; i < layouts.size(); i++) {
            // The resource entry name labels each assertion, so a failure says which layout broke.
            String name = context.getResources().getResourceEntryName(layouts.keyAt(i));
            ViewDataBinding binding = inflate(layouts.keyAt(i));
            assertNotNull(name, binding);
            // The root must carry the binding itself as its dataBinding tag, which links a view
            // back to its binding.
            assertSame(name, binding, binding.getRoot().getTag(R.id.dataBinding));
            // Walks from the generated class up to, but not into, ViewDataBinding, so fields of
            // any base class in between are checked too. Static and primitive fields are skipped
            // because they are neither views nor includes.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
                    f.setAccessible(true);
                    assertNotNull(name + "." + f.getName(), f.get(binding));
                }
            }
        }
    }

    @Test
    public void fieldsAreTheViewsAtTheirIdsAndIncludesAreBound() {
        FragmentMemberBinding web = (FragmentMemberBinding) inflate(R.layout.fragment_member);
        assertSame(web.getRoot().findViewById(R.id.web_view), web.webView);
        assertSame(web.getRoot().findViewById(R.id.swipe_refresh), web.swipeRefresh);
        // the tool bar view binds its own layout
        ToolBarBinding bar = (ToolBarBinding) web.toolbar.getViewWebFragmentToolBar();
        assertSame(web.toolbar.findViewById(R.id.btnUpdate), bar.searchIcon);
        assertSame(web.toolbar.findViewById(R.id.arrowUndo), bar.menuIcon);

        HomePagerBinding pager = (HomePagerBinding) inflate(R.layout.fragment_loop_view_page);
        // The header include sits inside the root's first child rather than directly under the
        // root.
        assertSame(((ViewGroup) pager.getRoot()).getChildAt(0), pager.homeHeader.getRoot().getParent());
        assertSame(pager.homeHeader.getRoot().findViewById(R.id.indicator_layout), pager.homeHeader.indicatorLayout);

        HomeShowIconsBinding pair = (HomeShowIconsBinding) inflate(R.layout.home_vertical_content_layout);
        // Two includes of one layout must get separate bindings, and the second one's root is the
        // cell's child at index 1.
        assertTrue(pair.firstIconContent != pair.secondIconContent);
        assertSame(pair.rootCell.getChildAt(1), pair.secondIconContent.getRoot());
    }

    @Test
    public void rootTagIsChecked() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(context);
        // A layout id the mapper does not know gives null without the view being looked at.
        assertNull(mapper.getDataBinder(null, view, android.R.layout.simple_list_item_1));
        try {
            // activity_main is mapped, so a root with no tag throws.
            mapper.getDataBinder(null, view, R.layout.activity_main);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // A tag other than the one expected for activity_main is refused with a message that names
        // the layout and the tag received.
        view.setTag("layout/activity_main_1");
        try {
            mapper.getDataBinder(null, view, R.layout.activity_main);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("The tag for activity_main is invalid. Received: layout/activity_main_1", expected.getMessage());
        }
    }
}

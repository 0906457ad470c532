/*
 * Checks that SelectableStringAdapter paints the selected row in the accent colour, and that a
 * recycled row view loses that colour once nothing is selected.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectableStringAdapterTest {

    @Test
    public void selectedRowTakesTheAccentAndARecycledRowLosesIt() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        SelectableStringAdapter adapter = new SelectableStringAdapter(
                RuntimeEnvironment.getApplication(), new String[]{"一年级", "二年级"}, 1);

        TextView row = (TextView) adapter.getView(1, null, parent);
        assertEquals("二年级", row.getText().toString());
        // 0xFF33B5E5 is the opaque accent colour, and row 1 has it because the constructor's third
        // argument, 1, selected it.
        assertEquals(0xFF33B5E5, row.getCurrentTextColor());

        adapter.setSelected(-1);
        // With -1 no position matches, so passing row back as convertView checks that the old
        // accent is overwritten rather than kept.
        TextView recycled = (TextView) adapter.getView(0, row, parent);
        assertEquals("一年级", recycled.getText().toString());
        assertEquals(Color.rgb(51, 51, 51), recycled.getCurrentTextColor());
    }
}

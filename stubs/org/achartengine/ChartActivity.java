// Stand-in for the chart library's chart screen: shows the chart as scrollable text.
package org.achartengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

public class ChartActivity extends Activity implements DialogInterface.OnClickListener
{
	public static final String EXTRA_CHART = "chart";
	public static final String EXTRA_CAN_BUY = "canBuy";
	public static final String EXTRA_BUY_OPTIONS = "buyOptions";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// canBuy is the caller's "is licensed" flag: unlicensed users get the purchase prompt
		// instead of the chart, as in the app's SummaryActivity.
		if (!getIntent().getBooleanExtra(EXTRA_CAN_BUY, false))
		{
			String[] buyOptions = getIntent().getStringArrayExtra(EXTRA_BUY_OPTIONS);
			new AlertDialog.Builder(this)
					.setMessage(buyOptions[0])
					.setCancelable(false)
					.setPositiveButton(buyOptions[1], this)
					.setNegativeButton(buyOptions[2], this)
					.show();
			return;
		}
		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra(EXTRA_CHART));
		ScrollView scroll = new ScrollView(this);
		scroll.addView(text);
		setContentView(scroll);
	}

	// Yes returns RESULT_OK, no returns RESULT_CANCELED; either way the screen closes.
	public void onClick(DialogInterface dialog, int which)
	{
		setResult(which == DialogInterface.BUTTON_POSITIVE ? RESULT_OK : RESULT_CANCELED);
		finish();
	}
}

/*
 * Draws one stop in a vertical route timeline, choosing one of three layouts by the stop's index.
 * The first stop shows its name with the origin terminal and only the lower dashed line. The last
 * stop, at index droppingPointCount - 1, shows its name with the destination terminal and only the
 * upper line. Any stop in between hides the name and dot, shows a distance label, and draws both
 * lines.
 */
package co.belrario.play.domesticbus.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.Locale;

public class RouteTimelineHolder extends RecyclerView.ViewHolder {

    private TextView originDestination;
    private TextView originDestinationTerminal;
    private TextView dropPointName;
    private ImageView dot;
    private ImageView topDashLine;
    private ImageView bottomDashLine;

    public RouteTimelineHolder(View itemView) {
        super(itemView);
        originDestination = itemView.findViewById(R.id.origin_destination);
        originDestinationTerminal = itemView.findViewById(R.id.origin_destination_terminal);
        dropPointName = itemView.findViewById(R.id.drop_point_name);
        dot = itemView.findViewById(R.id.dot);
        topDashLine = itemView.findViewById(R.id.top_dash_line);
        bottomDashLine = itemView.findViewById(R.id.bottom_dash_line);
    }

    /**
     * droppingPoint is a zero-based index. The index-0 test runs before the last-stop test, so
     * with a count of 1 the single stop is drawn as the origin. Example: with a count of 4, index
     * 0 is the origin, 3 is the destination, and 1 and 2 use the middle layout.
     */
    public void bind(String originDestinationName, int droppingPoint, int distance, int droppingPointCount, String orginTerminalName, String destinationTerminalName) {
        if (droppingPoint == 0) {
            dropPointName.setVisibility(View.GONE);
            originDestination.setVisibility(View.VISIBLE);
            originDestinationTerminal.setVisibility(View.VISIBLE);
            originDestination.setText(originDestinationName);
            originDestinationTerminal.setText(orginTerminalName);
            dot.setBackgroundResource(R.drawable.ic_circular);

            topDashLine.setVisibility(View.GONE);
            bottomDashLine.setVisibility(View.VISIBLE);
            // Each branch sets every visibility flag, so a recycled row switches cleanly from one
            // layout to another.
            dot.setVisibility(View.VISIBLE);
        } else if (droppingPoint == droppingPointCount - 1) {
            dropPointName.setVisibility(View.GONE);
            originDestination.setVisibility(View.VISIBLE);
            originDestinationTerminal.setVisibility(View.VISIBLE);
            originDestination.setText(originDestinationName);
            originDestinationTerminal.setText(destinationTerminalName);
            dot.setBackgroundResource(R.drawable.ic_circular);

            topDashLine.setVisibility(View.VISIBLE);
            bottomDashLine.setVisibility(View.GONE);
            dot.setVisibility(View.VISIBLE);
        } else {
            dropPointName.setVisibility(View.VISIBLE);
            originDestination.setVisibility(View.GONE);
            originDestinationTerminal.setVisibility(View.GONE);
            // A zero distance leaves the text untouched, so a recycled middle row keeps whatever
            // distance label it showed before.
            if (distance != 0) {
                dropPointName.setText(String.format(Locale.ENGLISH, "%s %s", NumberFormatUtils.toPersianDigits(String.valueOf(distance)), GlobalApplication.getAppContext().getString(R.string.kilometer)));
            }
            dot.setBackgroundResource(R.drawable.ic_circular_orange);
            topDashLine.setVisibility(View.VISIBLE);
            bottomDashLine.setVisibility(View.VISIBLE);
            dot.setVisibility(View.GONE);
        }
    }

}

/*
 * Background pass over stored areas not yet marked fixed. Each non-canvas area is reparsed from
 * its JSON with the canvas view's matrices, gets fresh bounds and the app uid, and is saved back
 * as fixed. The completion flag in MyApplication is set only after the loop and the query close,
 * so it never goes up while puts are still running.
 */
package app.canvas;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;
import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData_;
import veltarex.landcalculator.measuremap.gpsfieldgeo.utils.MyApplication;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

/**
 * Background thread that reloads saved non-canvas areas, marks the loaded ones as fixed,
 * stores them back and finally flags completion in {@link MyApplication}.
 */
public final class HistoryBoundsLoader extends Thread {
	public final CanvasFragment fragment;

	public HistoryBoundsLoader(CanvasFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		QueryBuilder<AreaData> builder = fragment.areaSaver.query();
		builder.equal(AreaData_.fixed, false);
		Query<AreaData> query = builder.build();
		for (AreaData drawing : query.find()) {
			// Canvas-mode drawings are skipped and stay unfixed, so every run finds them again.
			if (drawing.drawing_mode.equalsIgnoreCase("canvas_mode")) {
				continue;
			}

			drawing.loadFromJson(MyApplication.appContext, fragment.canvasView.matrix, fragment.canvasView.inverseMatrix, true);
			// Drawings whose JSON fails to load stay unfixed and are queried again by the next
			// run.
			if (drawing.loadedFromJson) {
				drawing.updateBounds();
				drawing.Uid = MyApplication.getUid();
				drawing.fixed = true;
				drawing.serializeSelf();
				fragment.areaSaver.put(drawing);
			}
		}
		query.close();
		MyApplication.setHistoryBounds(true);

	}
}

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
		builder.f(AreaData_.fixed);
		Query<AreaData> query = builder.a();
		for (AreaData drawing : query.e()) {
			if (drawing.drawing_mode.equalsIgnoreCase("canvas_mode")) {
				continue;
			}

			drawing.loadFromJson(MyApplication.appContext, fragment.drawingView.matrix, fragment.drawingView.inverseMatrix, true);
			if (drawing.loadedFromJson) {
				drawing.updateBounds();
				drawing.Uid = MyApplication.getUid();
				drawing.fixed = true;
				drawing.serializeSelf();
				fragment.areaSaver.put(drawing);
			}
		}
		MyApplication.setHistoryBounds(true);

	}
}

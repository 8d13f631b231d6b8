package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import veltarex.landcalculator.measuremap.gpsfieldgeo.models.AreaData;

import strings.StringBuilders;
import text.StringJoiner;

public final class DeleteClickListener implements View.OnClickListener {
    public final AreaListAdapter owner;
    public final AreaListAdapter.AreaHolder item;

    public DeleteClickListener(AreaListAdapter owner, AreaListAdapter.AreaHolder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AreaListAdapter adapter = owner;
        Context context = view.getContext();
        AreaData area = item.area;
        int position = owner.areas.indexOf(area);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.P.mTitle = "Delete measurement data";
        String message = StringJoiner.concat(StringBuilders.create("Deleting: \n"), area.name,
                "\nIts measurements and info will be lost.");
        builder.P.mMessage = message;
        builder.c(new DeleteConfirmListener(adapter, area, position, context));
        builder.b(new NoOpDialogListener());
        builder.P.mIconId = android.R.drawable.ic_dialog_alert;
        builder.d();
    }
}

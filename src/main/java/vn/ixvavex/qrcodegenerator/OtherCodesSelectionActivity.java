/*
 * Shows a vertical list of the extra code types and passes a tap on any row to
 * OtherCodeClickListener. onCreate sets the layout, wires the back arrow and attaches
 * OtherCodesAdapter to the RecyclerView with a vertical LinearLayoutManager. The adapter reads its
 * rows from OtherCode.listOtherCodes() when it is created. Each OtherCodeViewHolder keeps the
 * icon, name and description views of one inflated row.
 */
package vn.ixvavex.qrcodegenerator;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.ui.listener.OtherCodeClickListener;

import vn.ixvavex.qrcodegenerator.model.OtherCode;

public class OtherCodesSelectionActivity extends AppCompatActivity {
    public ImageView backButton;
    public RecyclerView codeTypeList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_codes_selection);
        backButton = findViewById(R.id.imvBack);
        codeTypeList = findViewById(R.id.revCodeType);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        OtherCodesAdapter adapter = new OtherCodesAdapter();
        codeTypeList.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        codeTypeList.setLayoutManager(manager);
    }

    public class OtherCodesAdapter extends RecyclerView.Adapter<OtherCodeViewHolder> {

        /**
         * Read once when the adapter is created. Positions given to onBindViewHolder index into
         * this list, and getItemCount reports its size.
         */
        public List<OtherCode> codes = OtherCode.listOtherCodes();

        @Override
        public OtherCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false lets the row take layout params from the
            // RecyclerView while the RecyclerView itself attaches it.
            View view = getLayoutInflater().inflate(R.layout.other_code_item, parent, false);
            return new OtherCodeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OtherCodeViewHolder holder, int position) {
            OtherCode code = codes.get(position);
            holder.iconView.setImageResource(code.resIcon);
            holder.nameView.setText(code.name);
            holder.descriptionView.setText(code.description);
            // A new listener is set on each bind, so a recycled row's click always refers to the
            // code it now shows. The adapter is passed as the listener's first argument.
            holder.itemView.setOnClickListener(new OtherCodeClickListener(this, code));
        }

        @Override
        public int getItemCount() {
            return codes.size();
        }
    }

    public class OtherCodeViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView, descriptionView;

        public OtherCodeViewHolder(View itemView) {
            super(itemView);
            // These lookups run once per holder, so each later bind reuses the references instead
            // of searching the row again.
            iconView = itemView.findViewById(R.id.imvIcon);
            nameView = itemView.findViewById(R.id.tvCodeName);
            descriptionView = itemView.findViewById(R.id.tvCodeDescription);
        }
    }
}

package com.telrania.traditionalfamily.suits;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.traditionalfamily.R;

import java.util.List;

import app.model.QuadText;
import app.suits.adapters.SuitsAdapter;
import app.suits.listeners.ImageListPresenter;
import app.suits.listeners.OpenTraditionalLauncher;
import app.suits.listeners.SuitsBackClickListener;

/**
 * Suit chooser. It lists the bundled suits, then those of the backend as they arrive; a tap opens
 * TraditionalActivity with that suit and the photo this screen was started with.
 */
public class SuitsActivity extends AppCompatActivity implements ImageListPresenter.ImageListView {
    public SuitsAdapter suitsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suits);
        RecyclerView suitsList = findViewById(R.id.rv_suits);
        suitsList.setLayoutManager(new GridLayoutManager(this, 2));
        suitsAdapter = new SuitsAdapter(this, new OpenTraditionalLauncher(this));
        suitsList.setAdapter(suitsAdapter);
        findViewById(R.id.image_back).setOnClickListener(new SuitsBackClickListener(this));
        new ImageListPresenter(this).loadImages();
    }

    @Override
    public void showFrames(List<? extends QuadText> frameList) {
        suitsAdapter.setSuitsList(frameList);
    }
}

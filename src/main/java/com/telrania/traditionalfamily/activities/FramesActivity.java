package com.telrania.traditionalfamily.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrania.traditionalfamily.R;

import net.solrivio.AppXmlQuery;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.background.FrameFragment;
import app.callback.StringCallback;
import app.loader.CategoryLoader;
import app.model.CaptionedLabel;
import app.model.FrameDesign;

/**
 * Frame categories as tabs, each showing its templates. A tapped template's frame JSON is loaded
 * from the backend, turned into frameLayers and edited in FrameEditActivity.
 */
public class FramesActivity extends AppCompatActivity implements StringCallback {

    /**
     * Folder URL of every frame image; CategoriesParser sets it from the categories JSON.
     */
    public static String baseUrl;
    /**
     * The chosen template's frame, read by FrameEditActivity when it starts.
     */
    public static ArrayList<FrameDesign> frameLayers;
    /**
     * The frames screen last created; FrameEditActivity's exit dialog finishes it.
     */
    public static FramesActivity instance;

    /**
     * refCode of the frame categories; each category's id is the refCode of its templates, and
     * each template's frameJson the refCode of its frame.
     */
    public static final int FRAME_CATEGORIES_REF_CODE = 1564;
    public static final int EDIT_FRAME_REQUEST = 40;

    public List<CaptionedLabel> categories = new ArrayList<>();
    public ViewPager viewPager;
    public int screenWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        viewPager = findViewById(R.id.vp_frames);
        TabLayout tabLayout = findViewById(R.id.tab_frames);
        tabLayout.setupWithViewPager(viewPager);
        new CategoryLoader(FRAME_CATEGORIES_REF_CODE, list -> {
            categories = list;
            viewPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager()));
        });
    }

    /**
     * A template was tapped in FrameFragment: result is its frameJson, the refCode of its frame.
     */
    @Override
    public void onResult(String result) {
        new AppXmlQuery(Integer.parseInt(result), new AppXmlQuery.AppXmlListener() {
            @Override
            public void onSuccess(JSONObject json, int refCode) {
                try {
                    frameLayers = parseFrame(json);
                    startActivityForResult(new Intent(FramesActivity.this, FrameEditActivity.class), EDIT_FRAME_REQUEST);
                } catch (JSONException e) {
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                Toast.makeText(FramesActivity.this, R.string.frame_load_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A saved frame has already been broadcast by FrameEditActivity, so this screen closes too;
     * after a cancel the templates stay open for another choice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_FRAME_REQUEST && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Turns one frame JSON into the single frame FrameEditActivity builds. Sizes and positions are
     * design units; images are file names under baseUrl.
     * <pre>
     * {"name": "group", "width": 540, "height": 540,      frame: only "group" gets views
     *  "layers": [{"kind": "shape" | "image" | "group",
     *              "role": "bg_" | "user_" | "user_blur",  background, photo slot, blurred slot
     *              "color": "0xAARRGGBB",                   fill of a "bg_" shape
     *              "image": "file.png",                     picture of an image layer
     *              "left": 0, "top": 0, "width": 540, "height": 540,
     *              "items": [{"type": "image" | "overlay",  in a group
     *                         "tag": "bg_…" | "mask_…",     slot picture, mask of the slot
     *                         "image": "file.png",
     *                         "left": 0, "top": 0, "width": 0, "height": 0}]}]}   overlay place
     * </pre>
     */
    public static ArrayList<FrameDesign> parseFrame(JSONObject json) throws JSONException {
        FrameDesign frame = new FrameDesign();
        frame.setName(json.getString("name"));
        frame.setWidth(json.getInt("width"));
        frame.setHeight(json.getInt("height"));
        ArrayList<FrameDesign.Layer> layers = new ArrayList<>();
        JSONArray layerArray = json.getJSONArray("layers");
        for (int i = 0; i < layerArray.length(); i++) {
            JSONObject object = layerArray.getJSONObject(i);
            FrameDesign.Layer layer = new FrameDesign.Layer();
            layer.setKind(object.optString("kind"));
            layer.setRole(object.optString("role"));
            layer.setColor(object.optString("color"));
            layer.setImage(object.optString("image", null));
            layer.setLeft(object.optInt("left"));
            layer.setTop(object.optInt("top"));
            layer.setWidth(object.optInt("width"));
            layer.setHeight(object.optInt("height"));
            ArrayList<FrameDesign.Layer.LayerItem> items = new ArrayList<>();
            JSONArray itemArray = object.optJSONArray("items");
            for (int j = 0; itemArray != null && j < itemArray.length(); j++) {
                JSONObject itemObject = itemArray.getJSONObject(j);
                FrameDesign.Layer.LayerItem item = new FrameDesign.Layer.LayerItem();
                item.setType(itemObject.optString("type"));
                item.setTag(itemObject.optString("tag"));
                item.setImage(itemObject.optString("image", null));
                item.setLeft(itemObject.optInt("left"));
                item.setTop(itemObject.optInt("top"));
                item.setWidth(itemObject.optInt("width"));
                item.setHeight(itemObject.optInt("height"));
                items.add(item);
            }
            layer.setItems(items);
            layers.add(layer);
        }
        frame.setLayers(layers);
        ArrayList<FrameDesign> frames = new ArrayList<>();
        frames.add(frame);
        return frames;
    }

    /**
     * One tab per category; a category's id is the refCode of its templates.
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return FrameFragment.newInstance(Integer.parseInt(categories.get(position).getId()), screenWidth / 2);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getLabel();
        }
    }
}

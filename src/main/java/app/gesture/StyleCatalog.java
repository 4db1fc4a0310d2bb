/*
 * Holds fixed lookup tables that map a gender index and a category index to Android drawable
 * resource ids and display strings. Every table is a static array indexed first by gender: 0 men,
 * 1 women, 2 kid boy, 3 kid girl. The image tables add a third index for the item within a
 * category. Each gender's image table, name table and icon table form parallel rows, so they must
 * be read together. For example, categoryNames[g][c] and categoryIcons[g][c] label the item list
 * styleImages[g][c]. The instance getters only hand back these shared arrays.
 */
package app.gesture;

import com.telrania.traditionalfamily.R;

/**
 * Style and accessory asset catalog: drawable ids, category names and icons per gender.
 */
public final class StyleCatalog {

  /**
   * Shared instance through which the getters below are reached. No constructor is declared, so
   * Java supplies a public default one and more instances can be made. They gain nothing, because
   * every getter reads the static fields, so any instance returns the very same arrays as
   * INSTANCE.
   */
  public static final StyleCatalog INSTANCE = new StyleCatalog();

  /** int[gender][category][item] drawable resIds. gender: 0 men, 1 women, 2 kid boy, 3 kid girl */
  public static final int[][][] styleImages = {
      { // Men
          {
              R.drawable.image_styles_men_hair_01, R.drawable.image_styles_men_hair_02, R.drawable.image_styles_men_hair_03,
              R.drawable.image_styles_men_hair_04, R.drawable.image_styles_men_hair_05, R.drawable.image_styles_men_hair_06,
              R.drawable.image_styles_men_hair_07, R.drawable.image_styles_men_hair_08, R.drawable.image_styles_men_hair_09,
              R.drawable.image_styles_men_hair_010, R.drawable.image_styles_men_hair_011, R.drawable.image_styles_men_hair_012,
              R.drawable.image_styles_men_hair_013, R.drawable.image_styles_men_hair_014, R.drawable.image_styles_men_hair_015,
              R.drawable.image_styles_men_hair_016, R.drawable.image_styles_men_hair_017, R.drawable.image_styles_men_hair_018,
              R.drawable.image_styles_men_hair_019, R.drawable.image_styles_men_hair_020, R.drawable.image_styles_men_hair_021
          },
          {
              R.drawable.image_styles_men_mustache_01, R.drawable.image_styles_men_mustache_02, R.drawable.image_styles_men_mustache_03,
              R.drawable.image_styles_men_mustache_04, R.drawable.image_styles_men_mustache_05, R.drawable.image_styles_men_mustache_06,
              R.drawable.image_styles_men_mustache_07, R.drawable.image_styles_men_mustache_08, R.drawable.image_styles_men_mustache_09,
              R.drawable.image_styles_men_mustache_010, R.drawable.image_styles_men_mustache_011, R.drawable.image_styles_men_mustache_012,
              R.drawable.image_styles_men_mustache_013, R.drawable.image_styles_men_mustache_014, R.drawable.image_styles_men_mustache_015,
              R.drawable.image_styles_men_mustache_016, R.drawable.image_styles_men_mustache_017, R.drawable.image_styles_men_mustache_018,
              R.drawable.image_styles_men_mustache_019, R.drawable.image_styles_men_mustache_020
          },
          {
              R.drawable.image_styles_men_beard_01, R.drawable.image_styles_men_beard_02, R.drawable.image_styles_men_beard_03,
              R.drawable.image_styles_men_beard_04, R.drawable.image_styles_men_beard_05, R.drawable.image_styles_men_beard_06,
              R.drawable.image_styles_men_beard_07, R.drawable.image_styles_men_beard_08, R.drawable.image_styles_men_beard_09,
              R.drawable.image_styles_men_beard_010, R.drawable.image_styles_men_beard_011, R.drawable.image_styles_men_beard_012,
              R.drawable.image_styles_men_beard_013, R.drawable.image_styles_men_beard_014, R.drawable.image_styles_men_beard_015,
              R.drawable.image_styles_men_beard_016
          },
          {
              R.drawable.image_macho_men_brows_01, R.drawable.image_macho_men_brows_02, R.drawable.image_macho_men_brows_03,
              R.drawable.image_macho_men_brows_04, R.drawable.image_macho_men_brows_05, R.drawable.image_macho_men_brows_06,
              R.drawable.image_macho_men_brows_07, R.drawable.image_macho_men_brows_08, R.drawable.image_macho_men_brows_09,
              R.drawable.image_macho_men_brows_010
          },
          {
              R.drawable.image_macho_men_lens_01, R.drawable.image_macho_men_lens_02, R.drawable.image_macho_men_lens_03,
              R.drawable.image_macho_men_lens_04, R.drawable.image_macho_men_lens_05, R.drawable.image_macho_men_lens_06,
              R.drawable.image_macho_men_lens_07, R.drawable.image_macho_men_lens_08, R.drawable.image_macho_men_lens_09,
              R.drawable.image_macho_men_lens_010, R.drawable.image_macho_men_lens_011, R.drawable.image_macho_men_lens_012,
              R.drawable.image_macho_men_lens_013, R.drawable.image_macho_men_lens_014
          }
      },
      { // Women
          {
              R.drawable.image_hair_16, R.drawable.image_hair_17, R.drawable.image_hair_18,
              R.drawable.image_hair_19, R.drawable.image_hair_20, R.drawable.image_hair_21,
              R.drawable.image_hair_22, R.drawable.image_hair_23, R.drawable.image_hair_24,
              R.drawable.image_hair_25, R.drawable.image_hair_26, R.drawable.image_hair_27,
              R.drawable.image_hair_28, R.drawable.image_hair_01, R.drawable.image_hair_02,
              R.drawable.image_hair_03, R.drawable.image_hair_04, R.drawable.image_hair_05,
              R.drawable.image_hair_06, R.drawable.image_hair_07, R.drawable.image_hair_08,
              R.drawable.image_hair_09, R.drawable.image_hair_10, R.drawable.image_hair_11,
              R.drawable.image_hair_12, R.drawable.image_hair_13, R.drawable.image_hair_14,
              R.drawable.image_hair_15
          },
          {
              R.drawable.image_macho_women_lips_01, R.drawable.image_macho_women_lips_02, R.drawable.image_macho_women_lips_03,
              R.drawable.image_macho_women_lips_04, R.drawable.image_macho_women_lips_05, R.drawable.image_macho_women_lips_06,
              R.drawable.image_macho_women_lips_07, R.drawable.image_macho_women_lips_08, R.drawable.image_macho_women_lips_09,
              R.drawable.image_macho_women_lips_010, R.drawable.image_macho_women_lips_011, R.drawable.image_macho_women_lips_012,
              R.drawable.image_macho_women_lips_013, R.drawable.image_macho_women_lips_014, R.drawable.image_macho_women_lips_015,
              R.drawable.image_macho_women_lips_016, R.drawable.image_macho_women_lips_017, R.drawable.image_macho_women_lips_018
          },
          {
              R.drawable.image_styles_women_lens_01, R.drawable.image_styles_women_lens_02, R.drawable.image_styles_women_lens_03,
              R.drawable.image_styles_women_lens_04, R.drawable.image_styles_women_lens_05, R.drawable.image_styles_women_lens_06,
              R.drawable.image_styles_women_lens_07, R.drawable.image_styles_women_lens_08, R.drawable.image_styles_women_lens_09,
              R.drawable.image_styles_women_lens_010, R.drawable.image_styles_women_lens_011
          },
          {
              R.drawable.image_styles_women_brows_01, R.drawable.image_styles_women_brows_02, R.drawable.image_styles_women_brows_03,
              R.drawable.image_styles_women_brows_04, R.drawable.image_styles_women_brows_05, R.drawable.image_styles_women_brows_06,
              R.drawable.image_styles_women_brows_07, R.drawable.image_styles_women_brows_08, R.drawable.image_styles_women_brows_09,
              R.drawable.image_styles_women_brows_010, R.drawable.image_styles_women_brows_011, R.drawable.image_styles_women_brows_012,
              R.drawable.image_styles_women_brows_013, R.drawable.image_styles_women_brows_014, R.drawable.image_styles_women_brows_015,
              R.drawable.image_styles_women_brows_016, R.drawable.image_styles_women_brows_017
          },
          {
              R.drawable.image_macho_women_lashes_01, R.drawable.image_macho_women_lashes_02, R.drawable.image_macho_women_lashes_03,
              R.drawable.image_macho_women_lashes_04, R.drawable.image_macho_women_lashes_05, R.drawable.image_macho_women_lashes_06,
              R.drawable.image_macho_women_lashes_07, R.drawable.image_macho_women_lashes_08, R.drawable.image_macho_women_lashes_09,
              R.drawable.image_macho_women_lashes_010, R.drawable.image_macho_women_lashes_011, R.drawable.image_macho_women_lashes_012,
              R.drawable.image_macho_women_lashes_013, R.drawable.image_macho_women_lashes_014, R.drawable.image_macho_women_lashes_015,
              R.drawable.image_macho_women_lashes_016
          }
      },
      { // Kid Boy
          {
              R.drawable.image_boy_turban_01, R.drawable.image_boy_turban_02, R.drawable.image_boy_turban_03,
              R.drawable.image_boy_turban_04, R.drawable.image_boy_turban_05, R.drawable.image_boy_turban_06,
              R.drawable.image_boy_turban_07, R.drawable.image_boy_turban_08, R.drawable.image_boy_turban_09,
              R.drawable.image_boy_turban_10, R.drawable.image_boy_turban_11, R.drawable.image_boy_turban_12,
              R.drawable.image_boy_turban_13, R.drawable.image_boy_turban_14, R.drawable.image_boy_turban_15,
              R.drawable.image_boy_turban_16, R.drawable.image_boy_turban_17, R.drawable.image_boy_turban_18,
              R.drawable.image_boy_turban_19
          },
          {
              R.drawable.image_boy_sunglass_01, R.drawable.image_boy_sunglass_02, R.drawable.image_boy_sunglass_03,
              R.drawable.image_boy_sunglass_04, R.drawable.image_boy_sunglass_05, R.drawable.image_boy_sunglass_06,
              R.drawable.image_boy_sunglass_07, R.drawable.image_boy_sunglass_08, R.drawable.image_boy_sunglass_09,
              R.drawable.image_boy_sunglass_10, R.drawable.image_boy_sunglass_11, R.drawable.image_boy_sunglass_12,
              R.drawable.image_boy_sunglass_13, R.drawable.image_boy_sunglass_14, R.drawable.image_boy_sunglass_15
          },
          {
              R.drawable.image_boy_tattoo_01, R.drawable.image_boy_tattoo_02, R.drawable.image_boy_tattoo_03,
              R.drawable.image_boy_tattoo_04, R.drawable.image_boy_tattoo_05, R.drawable.image_boy_tattoo_06,
              R.drawable.image_boy_tattoo_07, R.drawable.image_boy_tattoo_08, R.drawable.image_boy_tattoo_09,
              R.drawable.image_boy_tattoo_10, R.drawable.image_boy_tattoo_11, R.drawable.image_boy_tattoo_12,
              R.drawable.image_boy_tattoo_13
          },
          {
              R.drawable.image_boy_crown_01, R.drawable.image_boy_crown_02, R.drawable.image_boy_crown_03,
              R.drawable.image_boy_crown_04, R.drawable.image_boy_crown_05, R.drawable.image_boy_crown_06,
              R.drawable.image_boy_crown_07, R.drawable.image_boy_crown_08, R.drawable.image_boy_crown_09,
              R.drawable.image_boy_crown_10
          },
          {
              R.drawable.image_boy_jwellary_01, R.drawable.image_boy_jwellary_02, R.drawable.image_boy_jwellary_03,
              R.drawable.image_boy_jwellary_04, R.drawable.image_boy_jwellary_05, R.drawable.image_boy_jwellary_06,
              R.drawable.image_boy_jwellary_07, R.drawable.image_boy_jwellary_08, R.drawable.image_boy_jwellary_09,
              R.drawable.image_boy_jwellary_10
          }
      },
      { // Kid Girl
          {
              R.drawable.image_girl_crown_01, R.drawable.image_girl_crown_02, R.drawable.image_girl_crown_03,
              R.drawable.image_girl_crown_04, R.drawable.image_girl_crown_05, R.drawable.image_girl_crown_06,
              R.drawable.image_girl_crown_07, R.drawable.image_girl_crown_08, R.drawable.image_girl_crown_09,
              R.drawable.image_girl_crown_10, R.drawable.image_girl_crown_11, R.drawable.image_girl_crown_12,
              R.drawable.image_girl_crown_13, R.drawable.image_girl_crown_14, R.drawable.image_girl_crown_15
          },
          {
              R.drawable.image_girl_jwellary_01, R.drawable.image_girl_jwellary_02, R.drawable.image_girl_jwellary_03,
              R.drawable.image_girl_jwellary_04, R.drawable.image_girl_jwellary_05, R.drawable.image_girl_jwellary_06,
              R.drawable.image_girl_jwellary_07, R.drawable.image_girl_jwellary_08, R.drawable.image_girl_jwellary_09,
              R.drawable.image_girl_jwellary_10, R.drawable.image_girl_jwellary_11
          },
          {
              R.drawable.image_girl_sunglass_01, R.drawable.image_girl_sunglass_02, R.drawable.image_girl_sunglass_03,
              R.drawable.image_girl_sunglass_04, R.drawable.image_girl_sunglass_05, R.drawable.image_girl_sunglass_06,
              R.drawable.image_girl_sunglass_07, R.drawable.image_girl_sunglass_08, R.drawable.image_girl_sunglass_09,
              R.drawable.image_girl_sunglass_10, R.drawable.image_girl_sunglass_11, R.drawable.image_girl_sunglass_12,
              R.drawable.image_girl_sunglass_13, R.drawable.image_girl_sunglass_14
          },
          {
              R.drawable.image_girl_tattoo_01, R.drawable.image_girl_tattoo_02, R.drawable.image_girl_tattoo_03,
              R.drawable.image_girl_tattoo_04, R.drawable.image_girl_tattoo_05, R.drawable.image_girl_tattoo_06,
              R.drawable.image_girl_tattoo_07, R.drawable.image_girl_tattoo_08, R.drawable.image_girl_tattoo_09,
              R.drawable.image_girl_tattoo_10, R.drawable.image_girl_tattoo_11, R.drawable.image_girl_tattoo_12,
              R.drawable.image_girl_tattoo_13, R.drawable.image_girl_tattoo_14, R.drawable.image_girl_tattoo_15,
              R.drawable.image_girl_tattoo_16, R.drawable.image_girl_tattoo_17
          }
      }
  };

  /** accessory image resources: [gender][category][item] */
  public static final int[][][] accessoryImages = {
      { // Men
          {
              R.drawable.image_styles_men_turbans_01, R.drawable.image_styles_men_turbans_02, R.drawable.image_styles_men_turbans_03,
              R.drawable.image_styles_men_turbans_04, R.drawable.image_styles_men_turbans_05, R.drawable.image_styles_men_turbans_06,
              R.drawable.image_styles_men_turbans_07, R.drawable.image_styles_men_turbans_08, R.drawable.image_styles_men_turbans_09,
              R.drawable.image_styles_men_turbans_010, R.drawable.image_styles_men_turbans_011, R.drawable.image_styles_men_turbans_012,
              R.drawable.image_styles_men_turbans_013, R.drawable.image_styles_men_turbans_014
          },
          {
              R.drawable.image_styles_men_sun_glass_01, R.drawable.image_styles_men_sun_glass_02, R.drawable.image_styles_men_sun_glass_03,
              R.drawable.image_styles_men_sun_glass_04, R.drawable.image_styles_men_sun_glass_05, R.drawable.image_styles_men_sun_glass_06,
              R.drawable.image_styles_men_sun_glass_07, R.drawable.image_styles_men_sun_glass_08, R.drawable.image_styles_men_sun_glass_09,
              R.drawable.image_styles_men_sun_glass_010, R.drawable.image_styles_men_sun_glass_011, R.drawable.image_styles_men_sun_glass_012,
              R.drawable.image_styles_men_sun_glass_013, R.drawable.image_styles_men_sun_glass_014, R.drawable.image_styles_men_sun_glass_015,
              R.drawable.image_styles_men_sun_glass_016, R.drawable.image_styles_men_sun_glass_017, R.drawable.image_styles_men_sun_glass_018,
              R.drawable.image_styles_men_sun_glass_019
          },
          {
              R.drawable.image_styles_tattoo_01, R.drawable.image_styles_tattoo_02, R.drawable.image_styles_tattoo_03,
              R.drawable.image_styles_tattoo_04, R.drawable.image_styles_tattoo_05, R.drawable.image_styles_tattoo_06,
              R.drawable.image_styles_tattoo_07, R.drawable.image_styles_tattoo_08, R.drawable.image_styles_tattoo_09,
              R.drawable.image_styles_tattoo_010, R.drawable.image_styles_tattoo_011, R.drawable.image_styles_tattoo_012,
              R.drawable.image_styles_tattoo_013, R.drawable.image_styles_tattoo_014, R.drawable.image_styles_tattoo_015,
              R.drawable.image_styles_tattoo_016, R.drawable.image_styles_tattoo_017, R.drawable.image_styles_tattoo_018,
              R.drawable.image_styles_tattoo_019
          },
          {
              R.drawable.image_styles_men_scarf_01, R.drawable.image_styles_men_scarf_02, R.drawable.image_styles_men_scarf_03,
              R.drawable.image_styles_men_scarf_04, R.drawable.image_styles_men_scarf_05, R.drawable.image_styles_men_scarf_06,
              R.drawable.image_styles_men_scarf_07, R.drawable.image_styles_men_scarf_08, R.drawable.image_styles_men_scarf_09,
              R.drawable.image_styles_men_scarf_010, R.drawable.image_styles_men_scarf_011, R.drawable.image_styles_men_scarf_012,
              R.drawable.image_styles_men_scarf_013, R.drawable.image_styles_men_scarf_014, R.drawable.image_styles_men_scarf_015
          },
          {
              R.drawable.image_styles_men_jewellery_01, R.drawable.image_styles_men_jewellery_02, R.drawable.image_styles_men_jewellery_03,
              R.drawable.image_styles_men_jewellery_04, R.drawable.image_styles_men_jewellery_05, R.drawable.image_styles_men_jewellery_06,
              R.drawable.image_styles_men_jewellery_07, R.drawable.image_styles_men_jewellery_08, R.drawable.image_styles_men_jewellery_09,
              R.drawable.image_styles_men_jewellery_010, R.drawable.image_styles_men_jewellery_011, R.drawable.image_styles_men_jewellery_012,
              R.drawable.image_styles_men_jewellery_013, R.drawable.image_styles_men_jewellery_014
          }
      },
      { // Women
          {
              R.drawable.image_styles_women_jewellery_01, R.drawable.image_styles_women_jewellery_02, R.drawable.image_styles_women_jewellery_03,
              R.drawable.image_styles_women_jewellery_04, R.drawable.image_styles_women_jewellery_05, R.drawable.image_styles_women_jewellery_06,
              R.drawable.image_styles_women_jewellery_07, R.drawable.image_styles_women_jewellery_08, R.drawable.image_styles_women_jewellery_09,
              R.drawable.image_styles_women_jewellery_010, R.drawable.image_styles_women_jewellery_011, R.drawable.image_styles_women_jewellery_012,
              R.drawable.image_styles_women_jewellery_013, R.drawable.image_styles_women_jewellery_014
          },
          {
              R.drawable.image_earring_01, R.drawable.image_earring_02, R.drawable.image_earring_03,
              R.drawable.image_earring_04, R.drawable.image_earring_05, R.drawable.image_earring_06,
              R.drawable.image_earring_07, R.drawable.image_earring_08, R.drawable.image_earring_09,
              R.drawable.image_earring_10, R.drawable.image_earring_11, R.drawable.image_earring_12,
              R.drawable.image_earring_13, R.drawable.image_earring_14, R.drawable.image_earring_15,
              R.drawable.image_earring_16, R.drawable.image_earring_17, R.drawable.image_earring_18,
              R.drawable.image_earring_19, R.drawable.image_earring_20, R.drawable.image_earring_21,
              R.drawable.image_earring_22, R.drawable.image_earring_23, R.drawable.image_earring_24,
              R.drawable.image_earring_25, R.drawable.image_earring_26
          },
          {
              R.drawable.image_nose_ring_01, R.drawable.image_nose_ring_02, R.drawable.image_nose_ring_03,
              R.drawable.image_nose_ring_04, R.drawable.image_nose_ring_05, R.drawable.image_nose_ring_06,
              R.drawable.image_nose_ring_07, R.drawable.image_nose_ring_08, R.drawable.image_nose_ring_09,
              R.drawable.image_nose_ring_10, R.drawable.image_nose_ring_11, R.drawable.image_nose_ring_12,
              R.drawable.image_nose_ring_13, R.drawable.image_nose_ring_14, R.drawable.image_nose_ring_15,
              R.drawable.image_nose_ring_16, R.drawable.image_nose_ring_17, R.drawable.image_nose_ring_18
          },
          {
              R.drawable.image_tikka_01, R.drawable.image_tikka_02, R.drawable.image_tikka_03,
              R.drawable.image_tikka_04, R.drawable.image_tikka_05, R.drawable.image_tikka_06,
              R.drawable.image_tikka_07, R.drawable.image_tikka_08, R.drawable.image_tikka_09,
              R.drawable.image_tikka_10, R.drawable.image_tikka_11, R.drawable.image_tikka_12,
              R.drawable.image_tikka_13, R.drawable.image_tikka_14, R.drawable.image_tikka_15,
              R.drawable.image_tikka_16
          },
          {
              R.drawable.image_styles_women_crown_01, R.drawable.image_styles_women_crown_02, R.drawable.image_styles_women_crown_03,
              R.drawable.image_styles_women_crown_04, R.drawable.image_styles_women_crown_05, R.drawable.image_styles_women_crown_06,
              R.drawable.image_styles_women_crown_07, R.drawable.image_styles_women_crown_08, R.drawable.image_styles_women_crown_09,
              R.drawable.image_styles_women_crown_010
          },
          {
              R.drawable.image_bindi_01, R.drawable.image_bindi_02, R.drawable.image_bindi_03,
              R.drawable.image_bindi_04, R.drawable.image_bindi_05, R.drawable.image_bindi_06,
              R.drawable.image_bindi_07, R.drawable.image_bindi_08, R.drawable.image_bindi_09,
              R.drawable.image_bindi_10, R.drawable.image_bindi_11, R.drawable.image_bindi_12,
              R.drawable.image_bindi_13, R.drawable.image_bindi_14, R.drawable.image_bindi_15,
              R.drawable.image_bindi_16, R.drawable.image_bindi_17, R.drawable.image_bindi_18,
              R.drawable.image_bindi_19, R.drawable.image_bindi_20, R.drawable.image_bindi_21,
              R.drawable.image_bindi_22, R.drawable.image_bindi_23, R.drawable.image_bindi_24,
              R.drawable.image_bindi_25, R.drawable.image_bindi_26, R.drawable.image_bindi_27,
              R.drawable.image_bindi_28, R.drawable.image_bindi_29
          },
          {
              R.drawable.image_styles_women_sun_glass_01, R.drawable.image_styles_women_sun_glass_02, R.drawable.image_styles_women_sun_glass_03,
              R.drawable.image_styles_women_sun_glass_04, R.drawable.image_styles_women_sun_glass_05, R.drawable.image_styles_women_sun_glass_06,
              R.drawable.image_styles_women_sun_glass_07, R.drawable.image_styles_women_sun_glass_08, R.drawable.image_styles_women_sun_glass_09,
              R.drawable.image_styles_women_sun_glass_010, R.drawable.image_styles_women_sun_glass_011, R.drawable.image_styles_women_sun_glass_012,
              R.drawable.image_styles_women_sun_glass_013, R.drawable.image_styles_women_sun_glass_014, R.drawable.image_styles_women_sun_glass_015,
              R.drawable.image_styles_women_sun_glass_016, R.drawable.image_styles_women_sun_glass_017, R.drawable.image_styles_women_sun_glass_018
          }
      },
      { // Kid Boy
          {
              R.drawable.image_boy_turban_01, R.drawable.image_boy_turban_02, R.drawable.image_boy_turban_03,
              R.drawable.image_boy_turban_04, R.drawable.image_boy_turban_05, R.drawable.image_boy_turban_06,
              R.drawable.image_boy_turban_07, R.drawable.image_boy_turban_08, R.drawable.image_boy_turban_09,
              R.drawable.image_boy_turban_10, R.drawable.image_boy_turban_11, R.drawable.image_boy_turban_12,
              R.drawable.image_boy_turban_13, R.drawable.image_boy_turban_14, R.drawable.image_boy_turban_15,
              R.drawable.image_boy_turban_16, R.drawable.image_boy_turban_17, R.drawable.image_boy_turban_18,
              R.drawable.image_boy_turban_19
          },
          {
              R.drawable.image_boy_sunglass_01, R.drawable.image_boy_sunglass_02, R.drawable.image_boy_sunglass_03,
              R.drawable.image_boy_sunglass_04, R.drawable.image_boy_sunglass_05, R.drawable.image_boy_sunglass_06,
              R.drawable.image_boy_sunglass_07, R.drawable.image_boy_sunglass_08, R.drawable.image_boy_sunglass_09,
              R.drawable.image_boy_sunglass_10, R.drawable.image_boy_sunglass_11, R.drawable.image_boy_sunglass_12,
              R.drawable.image_boy_sunglass_13, R.drawable.image_boy_sunglass_14, R.drawable.image_boy_sunglass_15
          },
          {
              R.drawable.image_boy_tattoo_01, R.drawable.image_boy_tattoo_02, R.drawable.image_boy_tattoo_03,
              R.drawable.image_boy_tattoo_04, R.drawable.image_boy_tattoo_05, R.drawable.image_boy_tattoo_06,
              R.drawable.image_boy_tattoo_07, R.drawable.image_boy_tattoo_08, R.drawable.image_boy_tattoo_09,
              R.drawable.image_boy_tattoo_10, R.drawable.image_boy_tattoo_11, R.drawable.image_boy_tattoo_12,
              R.drawable.image_boy_tattoo_13
          },
          {
              R.drawable.image_boy_crown_01, R.drawable.image_boy_crown_02, R.drawable.image_boy_crown_03,
              R.drawable.image_boy_crown_04, R.drawable.image_boy_crown_05, R.drawable.image_boy_crown_06,
              R.drawable.image_boy_crown_07, R.drawable.image_boy_crown_08, R.drawable.image_boy_crown_09,
              R.drawable.image_boy_crown_10
          },
          {
              R.drawable.image_boy_jwellary_01, R.drawable.image_boy_jwellary_02, R.drawable.image_boy_jwellary_03,
              R.drawable.image_boy_jwellary_04, R.drawable.image_boy_jwellary_05, R.drawable.image_boy_jwellary_06,
              R.drawable.image_boy_jwellary_07, R.drawable.image_boy_jwellary_08, R.drawable.image_boy_jwellary_09,
              R.drawable.image_boy_jwellary_10
          }
      },
      { // Kid Girl
          {
              R.drawable.image_girl_crown_01, R.drawable.image_girl_crown_02, R.drawable.image_girl_crown_03,
              R.drawable.image_girl_crown_04, R.drawable.image_girl_crown_05, R.drawable.image_girl_crown_06,
              R.drawable.image_girl_crown_07, R.drawable.image_girl_crown_08, R.drawable.image_girl_crown_09,
              R.drawable.image_girl_crown_10, R.drawable.image_girl_crown_11, R.drawable.image_girl_crown_12,
              R.drawable.image_girl_crown_13, R.drawable.image_girl_crown_14, R.drawable.image_girl_crown_15
          },
          {
              R.drawable.image_girl_jwellary_01, R.drawable.image_girl_jwellary_02, R.drawable.image_girl_jwellary_03,
              R.drawable.image_girl_jwellary_04, R.drawable.image_girl_jwellary_05, R.drawable.image_girl_jwellary_06,
              R.drawable.image_girl_jwellary_07, R.drawable.image_girl_jwellary_08, R.drawable.image_girl_jwellary_09,
              R.drawable.image_girl_jwellary_10, R.drawable.image_girl_jwellary_11
          },
          {
              R.drawable.image_girl_sunglass_01, R.drawable.image_girl_sunglass_02, R.drawable.image_girl_sunglass_03,
              R.drawable.image_girl_sunglass_04, R.drawable.image_girl_sunglass_05, R.drawable.image_girl_sunglass_06,
              R.drawable.image_girl_sunglass_07, R.drawable.image_girl_sunglass_08, R.drawable.image_girl_sunglass_09,
              R.drawable.image_girl_sunglass_10, R.drawable.image_girl_sunglass_11, R.drawable.image_girl_sunglass_12,
              R.drawable.image_girl_sunglass_13, R.drawable.image_girl_sunglass_14
          },
          {
              R.drawable.image_girl_tattoo_01, R.drawable.image_girl_tattoo_02, R.drawable.image_girl_tattoo_03,
              R.drawable.image_girl_tattoo_04, R.drawable.image_girl_tattoo_05, R.drawable.image_girl_tattoo_06,
              R.drawable.image_girl_tattoo_07, R.drawable.image_girl_tattoo_08, R.drawable.image_girl_tattoo_09,
              R.drawable.image_girl_tattoo_10, R.drawable.image_girl_tattoo_11, R.drawable.image_girl_tattoo_12,
              R.drawable.image_girl_tattoo_13, R.drawable.image_girl_tattoo_14, R.drawable.image_girl_tattoo_15,
              R.drawable.image_girl_tattoo_16, R.drawable.image_girl_tattoo_17
          }
      }
  };

  /** category display names for style: [gender][category] */
  public static final String[][] categoryNames = {
      {"Hair", "Mustache", "Beard", "Eye Brows", "Eye Lens"},
      {"Hair", "Lips", "Lens", "Eye Brows", "Eye Lashes"},
      {"Turban", "Sun Glass", "Tattoo", "Crown", "Jewellery"},
      {"Crown", "Jewellery", "Sun Glass", "Tattoo"}
  };

  /** category icon resource ids: [gender][category] */
  public static final int[][] categoryIcons = {
      {R.drawable.ic_men_hair, R.drawable.ic_men_mustache, R.drawable.ic_men_beard, R.drawable.ic_women_brow, R.drawable.ic_women_lens},
      {R.drawable.ic_women_hair, R.drawable.ic_women_lips, R.drawable.ic_women_lens, R.drawable.ic_women_brow, R.drawable.ic_women_lashes},
      {R.drawable.ic_men_turban, R.drawable.ic_men_sun_glass, R.drawable.ic_tattoo, R.drawable.ic_women_crown, R.drawable.ic_men_jewellery},
      {R.drawable.ic_women_crown, R.drawable.ic_women_jewellery, R.drawable.ic_women_sun_glass, R.drawable.ic_tattoo}
  };

  /** accessory display names: [gender][category] */
  public static final String[][] accessoryNames = {
      {"Turban", "Sun Glass", "Tattoo", "Scarf", "Jewellery"},
      {"Jewellery", "Ear Ring", "Nose Ring", "Tikka", "Crown", "Bindi", "Sun Glass"},
      {"Turban", "Sun Glass", "Tattoo", "Crown", "Jewellery"},
      {"Crown", "Jewellery", "Sun Glass", "Tattoo"}
  };

  /** accessory icon resource ids: [gender][category] */
  public static final int[][] accessoryIcons = {
      {R.drawable.ic_men_turban, R.drawable.ic_men_sun_glass, R.drawable.ic_tattoo, R.drawable.ic_men_scarf, R.drawable.ic_men_jewellery},
      {R.drawable.ic_women_jewellery, R.drawable.btn_earring, R.drawable.btn_nose_ring, R.drawable.btn_tikka, R.drawable.ic_women_crown, R.drawable.btn_bindi, R.drawable.ic_women_sun_glass},
      {R.drawable.ic_men_turban, R.drawable.ic_men_sun_glass, R.drawable.ic_tattoo, R.drawable.ic_women_crown, R.drawable.ic_men_jewellery},
      {R.drawable.ic_women_crown, R.drawable.ic_women_jewellery, R.drawable.ic_women_sun_glass, R.drawable.ic_tattoo}
  };

  /** gender display names */
  public static final String[] genderNames = {"Men", "Women", "kid Boy", "Kid Girl"};
  /**
   * Parallel to genderNames: index g gives the icon for the gender whose label is genderNames[g].
   * The same g then selects the row in every per-gender table above. Both gender arrays have four
   * entries, so only 0 through 3 are valid. Any other index throws ArrayIndexOutOfBoundsException
   * when used on these arrays. Adding a gender means adding an entry here and a matching row to
   * genderNames, styleImages, accessoryImages, categoryNames, categoryIcons, accessoryNames and
   * accessoryIcons, all at the same position.
   */
  public static final int[] genderIcons = {R.drawable.ic_men_styles, R.drawable.ic_women_styles, R.drawable.ic_kid_boy_styles, R.drawable.ic_kid_girl_styles};

  /**
   * Returns the static styleImages array itself, not a copy, so a write into the result changes
   * the table for every later caller. Category counts per gender are 5, 5, 5 and 4, and item
   * counts differ by category. For example, men's rows hold 21, 20, 16, 10 and 14 ids, so loops
   * must use each row's length. Worked lookup: getStyleImages()[1][0][13] reaches image_hair_01.
   * The women's hair row begins with image_hair_16 through image_hair_28 at positions 0 to 12, and
   * only then continues with image_hair_01.
   */
  public final int[][][] getStyleImages() { return styleImages; }
  /**
   * Returns the static accessoryImages array itself, so the same sharing rule applies as for the
   * style table. The women's row has 7 categories, while its style row has only 5. A category
   * index chosen in one table therefore is not always valid in the other. For example,
   * accessoryImages[1][6] is the women's sun glass row, but styleImages[1][6] throws. The kid boy
   * and kid girl rows list exactly the same drawables, in the same order, as their rows in
   * styleImages.
   */
  public final int[][][] getAccessoryImages() { return accessoryImages; }
  /**
   * Returns the static labels for styleImages categories. Row g has as many names as
   * styleImages[g] has categories: 5, 5, 5 and 4. Index c of a name therefore selects
   * styleImages[g][c]. For the kid girl row, a fixed index 4 throws, since that row stops at index
   * 3.
   */
  public final String[][] getCategoryNames() { return categoryNames; }
  /**
   * Returns the static icons shown beside the names from getCategoryNames. Each row matches that
   * name row entry for entry, with lengths 5, 5, 5 and 4. Reordering or inserting a category means
   * changing this row, the name row and the styleImages row at the same index together. Otherwise
   * a label, its icon and its item list drift apart.
   */
  public final int[][] getCategoryIcons() { return categoryIcons; }
  /**
   * Returns the static labels for accessoryImages categories. The row lengths are 5, 7, 5 and 4,
   * matching the category count of accessoryImages for each gender. For women, index 1 is "Ear
   * Ring" and selects the 26 earring ids. Index 5 is "Bindi" and selects the 29 bindi ids.
   */
  public final String[][] getAccessoryNames() { return accessoryNames; }
  /**
   * Returns the static icons paired with getAccessoryNames, with the same row lengths of 5, 7, 5
   * and 4. The women's row mixes ic_ and btn_ drawables. The btn_ entries sit at indices 1, 2, 3
   * and 5, so any code that looks icons up by position must keep this order.
   */
  public final int[][] getAccessoryIcons() { return accessoryIcons; }
  /**
   * Returns the static gender labels. The position of each label is the gender index used as the
   * first subscript of every other table here. The strings are shown as written, including their
   * casing.
   */
  public final String[] getGenderNames() { return genderNames; }
  /**
   * Returns the static gender icons, index-aligned with getGenderNames. Like every getter here, it
   * returns the shared array itself rather than a copy. A caller that needs to reorder or edit
   * entries must copy the array first, or the change becomes visible to every other user of the
   * catalog.
   */
  public final int[] getGenderIcons() { return genderIcons; }
}

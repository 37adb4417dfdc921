/*
 * Lists the names under which page values are stored. The constants themselves, including N_A and
 * NYC, are the keys, so renaming a constant changes its name() and reordering changes each
 * ordinal.
 */
package com.calnobex.factors.data;

/**
 * Keys of the values that {@link PageInfo} holds.
 */
public enum PageInfoKeys {
    N_A, NYC, flash_object, title, lang, keywords, description, doctype_type, doctype_name, frames,
    links_from_page, links_to_page, internal_links_from_page, external_links_from_page, broken_links,
    nofollow_links, nofollow_external_links, nofollow_internal_links, click_depth, meta_refresh_url,
    meta_refresh, canonical_url, duplicate_rel_canonical, redirect, redirect_url, alternate,
    structured_data_markup, charset_type, conflicting_character_encoding, error, duplicate_title_tag,
    duplicate_description_tag, h1_count, body_word_count, h2h6_count, structured_microdata,
    structured_rdfa, structured_json_ld, og_title, og_description, og_image, full_size, image_count,
    images_with_empty_alt_text, broken_images
}

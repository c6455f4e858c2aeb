/*
 * These are plain holders, each bound to a layout as its model. None is a data class, so two
 * instances are equal only when they are the same object. Every field is a read-only val, and only
 * isEnabled and rating are non-nullable.
 */
package app.model

import android.graphics.drawable.Drawable
import java.io.Serializable

// The models that the app/binding layouts show.

class Item(val title: CharSequence?, val isEnabled: Boolean)

class DetailModel(val icon: Drawable?, val title: String?, val subtitle: String?, val text: String?)

class IconModel(val icon: Drawable?, val text: String?)

class MarkerModel(val image: Drawable?, val title: String?, val subtitle: String?, val text: String?)

/**
 * rating is a plain Int, so a model always carries a number, 0 included.
 */
class RatingModel(val icon: Drawable?, val title: String?, val subtitle: String?, val text: String?, val rating: Int)

class TextModel(val text: String?)

/**
 * selectedValue accepts any Serializable value.
 */
class DropDownItem(val icon: Drawable?, val label: String?, val selectedValue: Serializable?)

class EditItem(val icon: Drawable?, val label: String?, val value: String?)

class InputItem(val icon: Drawable?, val label: String?, val value: String?)

class SearchItem(val icon: Drawable?, val hint: String?, val query: String?)

class MarkerItem(val icon: Drawable?, val value: String?)

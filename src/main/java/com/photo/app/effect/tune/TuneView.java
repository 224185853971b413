/*
 * Adds nothing to FilterTool: the panel is a FilterTool built with the given context.
 */
package com.photo.app.effect.tune;

import android.content.Context;

import app.photo.editor.feature.filter.FilterTool;

/**
 * The Tune Image panel: the adjust panel FilterTool.
 */
public class TuneView extends FilterTool
{
	public TuneView(Context context)
	{
		super(context);
	}
}

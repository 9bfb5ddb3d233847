/*
 * Gives a SpannableStringBuilder that also declares Serializable; both constructors yield an empty
 * builder, and the SpanSource passed to the public one is ignored.
 */
package com.zallerix.utils;

import android.text.SpannableStringBuilder;

import java.io.Serializable;

import unnamed.SpanSource;

/**
 * The type Serializable spannable string builder.
 */
public class SpanUtils$SerializableSpannableStringBuilder extends SpannableStringBuilder implements Serializable {

        private static final long serialVersionUID = 4909567650765875771L;

        private SpanUtils$SerializableSpannableStringBuilder() {
            super();
        }

        public SpanUtils$SerializableSpannableStringBuilder(SpanSource spanSource) {
            this();
        }
    }

package com.nornevel;

import org.robolectric.annotation.GraphicsMode;

/** The start command where Robolectric's native graphics run (x86_64): it can also save a PNG of the dashboard. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartNative extends AppStart {
}

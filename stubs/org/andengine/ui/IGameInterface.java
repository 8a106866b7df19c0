// Stand-in for AndEngine's IGameInterface (not served): what a game activity supplies to the
// engine.
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;

public interface IGameInterface {
    EngineOptions onCreateEngineOptions();
}

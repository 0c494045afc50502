package app.sensor;

import java.io.File;

import core.Unit;
import kotlin.coroutines.Continuation;

public interface FileProcessor {
    Object process(File file, Continuation<? super Unit> continuation);
}

package by.welveto.TamilEnglishHolyBible;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the app under Robolectric from the launcher intent up to
 * MainActivity, prints the texts on its screen and writes a screenshot (args[0]: output folder).
 */
public class Launcher {
    static String outDir = "target/run";

    public static void main(String[] args) {
        if (args.length > 0) outDir = args[0];
        Result result = new JUnitCore().run(Run.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            MainActivity main = AppRunner.startApp();
            List<String> texts = new ArrayList<>();
            AppRunner.visibleTexts(main.getWindow().getDecorView(), texts);
            System.out.println("Screen texts: " + texts);
            File png = AppRunner.screenshot(main, new File(outDir, "main.png").getAbsoluteFile());
            System.out.println("Screenshot: " + png);
        }
    }
}

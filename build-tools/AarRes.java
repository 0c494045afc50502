/*
 * Build step (pom.xml, maven-antrun-plugin: `java build-tools/AarRes.java OUT AAR...`).
 * Takes the res/ folder out of each given AAR (Material Components, AppCompat and the libraries their
 * resources name) into OUT/<aar name>/res, rewritten into the form that Debian's aapt (aapt1) reads,
 * so that aapt can pack them with the app's own resources and generate their R classes:
 *  - aapt2's <macro> values are dropped and each @macro/name use is replaced by the macro's value;
 *  - an android: attribute in a declare-styleable loses its format (aapt1 takes it for a new definition);
 *    android:lStar, which the API 29 framework lacks, becomes a local attribute of the same R name;
 *  - a percentage <dimen> is written as a fraction item;
 *  - @id/x references to an id that the file declares further down (@+id/x) become @+id/x;
 *  - folders for API levels above the framework's (android-framework-res is API 29) are left out.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarRes {
    static final int FRAMEWORK_API = 29;
    static final Pattern API_LEVEL = Pattern.compile("-v(\\d+)/");
    static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static final Pattern MACRO_USE = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>");
    static final Pattern ID_USE = Pattern.compile("\"@id/([A-Za-z0-9_]+)\"");

    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[0]);
        Map<String, String> macros = new HashMap<>();
        Map<Path, String> xmls = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            String aar = Paths.get(args[i]).getFileName().toString().replaceFirst("\\.aar$", "");
            try (ZipFile zip = new ZipFile(args[i])) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    Matcher api = API_LEVEL.matcher(e.getName());
                    if (!e.getName().startsWith("res/") || e.isDirectory()
                            || api.find() && Integer.parseInt(api.group(1)) > FRAMEWORK_API) continue;
                    Path to = out.resolve(aar).resolve(e.getName());
                    Files.createDirectories(to.getParent());
                    byte[] bytes = zip.getInputStream(e).readAllBytes();
                    if (!e.getName().endsWith(".xml")) {
                        Files.write(to, bytes);
                        continue;
                    }
                    Matcher m = MACRO.matcher(new String(bytes, StandardCharsets.UTF_8));
                    while (m.find()) macros.put(m.group(1), m.group(2));
                    xmls.put(to, m.replaceAll(""));
                }
            }
        }
        for (Map.Entry<Path, String> e : xmls.entrySet()) {
            String text = MACRO_USE.matcher(e.getValue()).replaceAll(r -> Matcher.quoteReplacement(macros.get(r.group(1))));
            text = text.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>")
                    .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
            text = PERCENT_DIMEN.matcher(text).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            Files.write(e.getKey(), declareForwardIds(text).getBytes(StandardCharsets.UTF_8));
        }
    }

    static String declareForwardIds(String text) {
        Matcher m = ID_USE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            boolean declaredLater = text.indexOf("\"@+id/" + m.group(1) + "\"") > m.start();
            m.appendReplacement(sb, declaredLater ? "\"@+id/$1\"" : "$0");
        }
        m.appendTail(sb);
        return sb.toString();
    }
}

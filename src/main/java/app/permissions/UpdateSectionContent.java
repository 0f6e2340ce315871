/*
 * Renders the update section of the worker screen: a fixed build heading and version line, then
 * one section chosen by the current DownloadState. The constructor captures a palette, the state
 * and four callbacks. invoke is called with a composer and a flag integer, and draws text through Text
 * and buttons through TextButton. Idle, UpToDate and Failed hand onCheck straight to a button.
 * Ready and NeedsPermission wrap their callbacks in remembered click handlers. Ready,
 * NeedsPermission and Failed also add a second button bound to onDismiss.
 */
package app.permissions;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.install.InstallConfirmLambda;
import app.update.download.ByteFormatter;
import app.update.download.Checking;
import app.update.download.DownloadState;
import app.update.download.Downloading;
import app.update.download.Failed;
import app.update.download.Idle;
import app.update.download.NeedsPermission;
import app.update.download.Ready;
import app.update.download.UpToDate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import theme.Palette;

/**
 * All inputs are final fields, so showing a different state or callback means building a new
 * instance. invoke reads the fields on every call.
 */
public final class UpdateSectionContent implements Function2 {
    /**
     * This field holds the Palette. Its label, text and highlight entries are
     * passed as the third argument of the Text calls.
     */
    public final Palette palette;
    public final DownloadState state;
    /**
     * Passed directly to TextButton in the Idle, UpToDate and Failed sections.
     */
    public final Function0 onCheck;
    /**
     * Never used as a click handler directly. The Ready section wraps it, together with the
     * current state, in an InstallConfirmLambda.
     */
    public final Function1 onInstallConfirmed;
    public final Function0 onDismiss;
    /**
     * Reached only through the SettingsOpener that the NeedsPermission section builds around it.
     */
    public final Function1 onPermissionRequest;

    public UpdateSectionContent(Palette palette, DownloadState downloadState, Function0 onCheck, Function1 onInstallConfirmed, Function0 onDismiss, Function1 onPermissionRequest) {
        this.palette = palette;
        this.state = downloadState;
        this.onCheck = onCheck;
        this.onInstallConfirmed = onInstallConfirmed;
        this.onDismiss = onDismiss;
        this.onPermissionRequest = onPermissionRequest;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        String progressText;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body is skipped only when the two low flag bits equal 2 and composer.getSkipping() reports
        // true; composer.skipToGroupEnd() is called instead. For example, flags 2 with getSkipping() true draw nothing,
        // while flags 0 or 1 always draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The heading and the version line are emitted on every pass that is not skipped,
            // ahead of any state-specific section.
            ComposeCalls.Text("THIS BUILD", null, this.palette.label, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelSmall(), composer, 6, 0, 65530);
            Modifier.Companion modifier = Modifier.Companion;
            SpacerKt.Spacer(ComposeCalls.height(modifier, 6), composer, 0);
            ComposeCalls.Text("1.0.4 (6)", null, ComposeCalls.onSurface(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleSmall(), composer, 0, 0, 65530);
            final DownloadState downloadState = this.state;
            final Palette palette = this.palette;
            // One section per update download state
            if (downloadState instanceof Idle) {
                // Each branch opens its own group with a distinct key through startReplaceGroup and closes it with
                // endReplaceGroup() before leaving. This keeps the composer's group nesting balanced
                // whichever state is shown.
                composer.startReplaceGroup(1447166422);
                SpacerKt.Spacer(ComposeCalls.height(modifier, 4), composer, 0);
                PaddingValues contentPadding = ButtonDefaults.INSTANCE.getTextButtonContentPadding();
                Function3 checkLabel = ComposableLambdaKt.rememberComposableLambda(1509763296, true, new TextButtonLabels(palette, 5), composer, 54);
                // The arguments 805306368 and 382 are the same in every button call here. Only the
                // click handler and the label lambda differ between buttons.
                ButtonKt.TextButton(this.onCheck, null, false, null, null, null, null, contentPadding, null, checkLabel, composer, 805306368, 382);
                composer.endReplaceGroup();
            } else if (downloadState instanceof Checking) {
                composer.startReplaceGroup(1447452242);
                SpacerKt.Spacer(ComposeCalls.height(modifier, 8), composer, 0);
                ComposeCalls.Text("Checking…", null, palette.text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall(), composer, 6, 0, 65530);
                composer.endReplaceGroup();
            } else if (downloadState instanceof UpToDate) {
                composer.startReplaceGroup(1447658175);
                SpacerKt.Spacer(ComposeCalls.height(modifier, 8), composer, 0);
                ComposeCalls.Text("This is the current build.", null, palette.highlight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall(), composer, 6, 0, 65530);
                PaddingValues contentPadding = ButtonDefaults.INSTANCE.getTextButtonContentPadding();
                Function3 checkAgainLabel = ComposableLambdaKt.rememberComposableLambda(-438323496, true, new TextButtonLabels(palette, 6), composer, 54);
                ButtonKt.TextButton(this.onCheck, null, false, null, null, null, null, contentPadding, null, checkAgainLabel, composer, 805306368, 382);
                composer.endReplaceGroup();
            } else if (downloadState instanceof Downloading) {
                composer.startReplaceGroup(1448126306);
                SpacerKt.Spacer(ComposeCalls.height(modifier, 8), composer, 0);
                final Downloading downloading = (Downloading) downloadState;
                long written = downloading.written;
                // A new formatter is built on each pass through this branch, and it formats both
                // counts.
                final ByteFormatter byteFormatter = new ByteFormatter(5);
                long total = downloading.total;
                // A total of zero or less is treated as unknown. For example, written 2048 with
                // total 0 gives "Downloading " followed by only the formatted 2048. Written 2048
                // with total 4096 adds " of " and the formatted 4096.
                if (total > 0) {
                    Object writtenText = byteFormatter.invoke(written);
                    Object totalText = byteFormatter.invoke(total);
                    progressText = "Downloading " + writtenText + " of " + totalText;
                } else {
                    progressText = "Downloading " + byteFormatter.invoke(written);
                }
                ComposeCalls.Text(progressText, null, palette.text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall(), composer, 0, 0, 65530);
                composer.endReplaceGroup();
            } else {
                boolean isReady = downloadState instanceof Ready;
                Object empty = Composer.Companion.getEmpty();
                if (isReady) {
                    composer.startReplaceGroup(1448455123);
                    SpacerKt.Spacer(ComposeCalls.height(modifier, 8), composer, 0);
                    ComposeCalls.Text("An update is downloaded. Android asks before it installs, and the worker restarts itself afterwards.", null, palette.text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall(), composer, 6, 0, 65530);
                    // This inner group wraps only the remember step. It is closed right after the
                    // cast, before the buttons are emitted.
                    composer.startReplaceGroup(323830891);
                    Function1 installConfirmed = this.onInstallConfirmed;
                    // The single | is the non-short-circuit operator, so both composer.changed and
                    // composer.changedInstance always run, even when the first already reports a change.
                    boolean changed = composer.changed(installConfirmed) | composer.changedInstance(downloadState);
                    Object rememberedValue = composer.rememberedValue();
                    // The stored handler is reused unless a tracked input changed or nothing has
                    // been stored yet. rememberedValue() signals the second case by returning the Composer.Companion.getEmpty()
                    // sentinel. updateRememberedValue stores the replacement so later passes can reuse it.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new InstallConfirmLambda(installConfirmed, 3, downloadState);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    final Function0 installClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    PaddingValues contentPadding = ButtonDefaults.INSTANCE.getTextButtonContentPadding();
                    Function3 installLabel = ComposableLambdaKt.rememberComposableLambda(1319303642, true, new TextButtonLabels(palette, 7), composer, 54);
                    ButtonKt.TextButton(installClick, null, false, null, null, null, null, contentPadding, null, installLabel, composer, 805306368, 382);
                    ButtonKt.TextButton(this.onDismiss, null, false, null, null, null, null, contentPadding, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1483050749, true, new TextButtonLabels(palette, 8), composer, 54), composer, 805306368, 382);
                    composer.endReplaceGroup();
                } else if (downloadState instanceof NeedsPermission) {
                    composer.startReplaceGroup(1449509557);
                    SpacerKt.Spacer(ComposeCalls.height(modifier, 8), composer, 0);
                    ComposeCalls.Text("The update is downloaded, but this phone has not been told the app may install it. Allow it and come back here.", null, palette.text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall(), composer, 6, 0, 65530);
                    composer.startReplaceGroup(323865456);
                    Function1 permissionRequest = this.onPermissionRequest;
                    // Only the callback is tracked here, not the state, so the stored
                    // SettingsOpener is rebuilt only when onPermissionRequest changes.
                    boolean changedPermission = composer.changed(permissionRequest);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedPermission || rememberedValue == empty) {
                        rememberedValue = new SettingsOpener(1, permissionRequest);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    final Function0 permissionClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    PaddingValues contentPadding = ButtonDefaults.INSTANCE.getTextButtonContentPadding();
                    Function3 allowLabel = ComposableLambdaKt.rememberComposableLambda(50633563, true, new TextButtonLabels(palette, 9), composer, 54);
                    ButtonKt.TextButton(permissionClick, null, false, null, null, null, null, contentPadding, null, allowLabel, composer, 805306368, 382);
                    ButtonKt.TextButton(this.onDismiss, null, false, null, null, null, null, contentPadding, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1543246468, true, new TextButtonLabels(palette, 10), composer, 54), composer, 805306368, 382);
                    composer.endReplaceGroup();
                } else {
                    // A state that matches none of the branches ends here. The group is opened and
                    // closed to keep the composer balanced, and then NoWhenBranchMatchedException is thrown. A new
                    // DownloadState subtype therefore needs its own branch above.
                    if (!(downloadState instanceof Failed)) {
                        composer.startReplaceGroup(323779393);
                        composer.endReplaceGroup();
                        throw new NoWhenBranchMatchedException();
                    }
                    composer.startReplaceGroup(1450359143);
                    SpacerKt.Spacer(ComposeCalls.height(modifier, 8), composer, 0);
                    // The failure reason is shown as given, as the body text above the retry and
                    // dismiss buttons.
                    ComposeCalls.Text(((Failed) downloadState).reason, null, palette.text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall(), composer, 0, 0, 65530);
                    PaddingValues contentPadding = ButtonDefaults.INSTANCE.getTextButtonContentPadding();
                    Function3 retryLabel = ComposableLambdaKt.rememberComposableLambda(-1218036516, true, new TextButtonLabels(palette, 11), composer, 54);
                    ButtonKt.TextButton(this.onCheck, null, false, null, null, null, null, contentPadding, null, retryLabel, composer, 805306368, 382);
                    ButtonKt.TextButton(this.onDismiss, null, false, null, null, null, null, contentPadding, null, (Function3) ComposableLambdaKt.rememberComposableLambda(274576389, true, new TextButtonLabels(palette, 4), composer, 54), composer, 805306368, 382);
                    composer.endReplaceGroup();
                }
            }
        }
        // Every path that does not throw returns the shared Unit.INSTANCE value.
        return Unit.INSTANCE;
    }
}

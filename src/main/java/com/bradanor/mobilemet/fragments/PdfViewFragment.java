/*
 * Downloads a PDF from the url argument into the app's external Downloads directory and shows it
 * with PDFView. onCreate parses the url and registers a receiver for the system download-complete
 * broadcast. Each onResume checks storage permission for the running Android version and then
 * calls downloadIfNeeded. That method renders a file already on disk, or enqueues a
 * DownloadManager request whose completion reaches renderPdf through the receiver. Both methods
 * build the file path from the URL's last path segment, so they must agree on it. The progress bar
 * stays visible until the first render or an error.
 */
package com.bradanor.mobilemet.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bradanor.mobilemet.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;

public class PdfViewFragment extends Fragment implements OnPageErrorListener, OnErrorListener, OnRenderListener {
    public static final int DEFAULT_MODE = 0;

    public PDFView pdfView;
    public ProgressBar progressBar;

    public Uri documentUri;
    /**
     * Becomes non-null once a download has been enqueued, which stops later resumes from
     * enqueueing the same file again.
     */
    public DownloadManager downloadManager;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it spans the whole fragment
     * lifetime rather than the view's.
     */
    public final PdfRefreshReceiver downloadReceiver = new PdfRefreshReceiver();

    /**
     * The url is kept in arguments so it survives fragment recreation. onCreate reads it with an
     * empty default.
     */
    public static PdfViewFragment newInstance(String url){
        PdfViewFragment fragment = new PdfViewFragment();

        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);

        return fragment;
    }

    public final void downloadIfNeeded(){
        // The file name is the URL's last path segment. For example, a path ending in
        // /docs/report.pdf gives report.pdf, which is looked up in the app-specific Downloads
        // folder.
        String filename = documentUri.getLastPathSegment();
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String dirPath = dir.getAbsolutePath();
        File file = new File(dirPath, filename);

        // A file already on disk is rendered directly, with no network request. Otherwise a
        // download is started.
        if (file.exists()){
            renderPdf();
        }
        else {
            // Only the first call per fragment instance enqueues a request. The receiver, not this
            // method, renders the file once the download finishes.
            if (downloadManager == null) {
                downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(documentUri);
                // The download is listed in the system downloads UI and posts a notification when
                // it completes.
                request.setVisibleInDownloadsUi(true);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The destination name matches the lookup above, so renderPdf finds the file this
                // download writes.
                request.setDestinationInExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS, documentUri.getLastPathSegment());

                downloadManager.enqueue(request);
            }
        }
    }

    public final void renderPdf(){
        String filename = documentUri.getLastPathSegment();
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String dirPath = dir.getAbsolutePath();
        File file = new File(dirPath, filename);

        // Opens at page 0 with spacing 10 and fits each page to both width and height. Errors and
        // the first render are sent back to this fragment, and those callbacks hide the progress
        // bar.
        pdfView.fromFile(file)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .scrollHandle(new DefaultScrollHandle(getContext()))
                .spacing(10)
                .pageFitPolicy(FitPolicy.BOTH)
                .fitEachPage(true)
                .onError(this)
                .onPageError(this)
                .onRender(this)
                .load();
    }

    class PdfRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any completed download triggers a render of this document's file; the download id in
            // the intent is not read.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                renderPdf();
            }
        }
    }

    // BEGIN FRAGMENT LIFECYCLE

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        // A missing url defaults to an empty string before it is parsed.
        String url = b.getString("url", "");
        documentUri = Uri.parse(url);

        // Registered on the activity, so the broadcast is received even while this fragment's view
        // is not created.
        getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pdf_view_activity, container, false);
        pdfView = (PDFView)v.findViewById(R.id.pdfView);
        progressBar = (ProgressBar)v.findViewById(R.id.progress);
        // The spinner shows from view creation until onInitiallyRendered or one of the error
        // callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        getActivity().unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onError(Throwable t) {
        Log.e("PdfViewFragment", "onError", t);

        // Load failures only log and hide the spinner; no document is shown.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Called once the document first renders. It logs the page count and hides the spinner.
     */
    @Override
    public void onInitiallyRendered(int pagesCount) {
        Log.d("PdfViewFragment", String.format("onInitiallyRendered of %d", pagesCount));

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int page, Throwable t) {
        Log.e("PdfViewFragment", String.format("onPageError ({%d})", page), t);

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        // 1200 is the request code shared by both request paths and the cancel button. Only the
        // first entry of grantResults is checked: granted starts the download, and anything else,
        // including an empty array, makes the activity go back.
        if (requestCode == 1200){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadIfNeeded();
            }
            else {
                // permission was denied or request was cancelled
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Storage access counts as granted on API 33 and up and below API 23. API 29 to 32 checks
        // read only, and API 23 to 28 needs both read and write.
        int sdkInt = Build.VERSION.SDK_INT;
        int PER_READ_WRITE_EXT = PackageManager.PERMISSION_GRANTED;
        boolean hasPerms;
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            hasPerms = true;
        } else if (sdkInt >= Build.VERSION_CODES.Q) {
            // android 10
            PER_READ_WRITE_EXT = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            hasPerms = (PER_READ_WRITE_EXT == PackageManager.PERMISSION_GRANTED);
        } else if (sdkInt >= Build.VERSION_CODES.M) {
            // android 6 <= ver < android 10
            PER_READ_WRITE_EXT = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // checks pass. Granted plus denied gives -1, and both denied give -2.
            PER_READ_WRITE_EXT += ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            hasPerms = (PER_READ_WRITE_EXT == PackageManager.PERMISSION_GRANTED);
        } else {
            // android version < 6
            hasPerms = true;
        }

        // With access, every resume calls downloadIfNeeded, and the downloadManager field blocks a
        // second enqueue.
        if (hasPerms){
            downloadIfNeeded();
        }
        else {
            // ask for perms :)
            boolean should_show = false;
            // The rationale flag decides between showing an explanatory dialog first and
            // requesting directly. The version split matches the check above.
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                should_show = true;
            } else if (sdkInt >= Build.VERSION_CODES.Q) {
                // android 10
                should_show = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            } else if (sdkInt >= Build.VERSION_CODES.M) {
                // android 6 <= ver < android 10
                should_show = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else{
                // android version < 6
                should_show = true;
            }

            if (should_show){
                // The dialog's ok button requests the same permission set as the direct path. The
                // result arrives in onRequestPermissionsResult under code 1200.
                final class OkButton implements DialogInterface.OnClickListener{
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] perms = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            perms = null;
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // android 10
                            perms = new String[] {
                                    Manifest.permission.READ_EXTERNAL_STORAGE};
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // android 6 <= ver < android 10
                            perms = new String[] {
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        } else {
                            // android version < 6
                            perms = null;
                        }
                        requestPermissions(perms, 1200);
                    }
                }

                final class CancelButton implements DialogInterface.OnClickListener{
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancel passes a denial into the result handler, so it takes the same
                        // exit as a refused request and the activity goes back.
                        onRequestPermissionsResult(1200, null, new int[]{PackageManager.PERMISSION_DENIED});
                    }
                }

                // should show a dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialog);
                // The dialog explains why storage is needed and offers ok and cancel, handled by
                // the two listener classes above.
                builder.setTitle("Storage Permission Needed")
                        .setMessage("Storage permission is required to download and present this PDF.")
                        .setPositiveButton("ok", new OkButton())
                        .setNegativeButton("cancel", new CancelButton());
                AlertDialog dialog = builder.create();
                dialog.show();
            }
            else{
                // actually ask for perms
                String[] perms = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    perms = null;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // android 10
                    perms = new String[] {
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // android 6 <= ver < android 10
                    perms = new String[] {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                } else {
                    // android version < 6
                    perms = null;
                }
                // The system permission dialog reports back to onRequestPermissionsResult, which
                // downloads on a grant and goes back on a denial.
                requestPermissions(perms, 1200);
            }
        }
    }

}

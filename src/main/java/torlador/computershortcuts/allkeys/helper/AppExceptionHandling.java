/*
 * Builds and shows AlertDialogs from one AlertDialog.Builder that each instance reuses. The
 * constructor chosen fixes the buttons: Rate Us and Exit, OK with an optional Cancel, or OK and
 * Cancel for an OptionDialogClickListener. A button press goes to the listener or, when it is
 * null, dismisses the last dialog shown. The show methods set a title, message or view on the
 * shared builder, then create and show a new dialog stored in alertDialog. Text set by an earlier
 * call stays on the builder unless a later call overwrites it.
 */
package torlador.computershortcuts.allkeys.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import torlador.computershortcuts.allkeys.Listner.DialogClickListener;
import torlador.computershortcuts.allkeys.Listner.OptionDialogClickListener;

public class AppExceptionHandling {

	private Context context;
	private AlertDialog.Builder builder;
	private DialogClickListener clickListener=null;
	/**
	 * Latest dialog from a show method and the one the null-listener branches dismiss; null until
	 * a show method has run.
	 */
	private Dialog alertDialog;
	private OptionDialogClickListener optionClickListener=null;

	/**
	 * The only code getErrorMessage recognises.
	 */
	private final int Error_1 = 1;

	public AppExceptionHandling(Context context,DialogClickListener clickListener) {
		this.context = context;
		this.builder = new AlertDialog.Builder(this.context);
		this.clickListener=clickListener;
		this.builder.setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A non-null listener takes over handling of the press; the dismiss path is used
				// only without one.
				if(clickListener!=null){
					clickListener.rateUsClick();
				}else{
					alertDialog.dismiss();
				}

			}
		});
		this.builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(clickListener!=null){
					clickListener.cancelClick();
				}else{
					alertDialog.dismiss();
				}

			}
		});
	}

	/**
	 * showExit adds a Cancel button; with false the dialog offers OK alone.
	 */
	public AppExceptionHandling(Context context, DialogClickListener clickListener, boolean showExit){
		this.context = context;
		this.builder = new AlertDialog.Builder(this.context);
		this.clickListener=clickListener;

		this.builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(clickListener!=null){
					clickListener.okClick();
				}else{
					alertDialog.dismiss();
				}
			}
		});
		if(showExit){
			this.builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				if(clickListener!=null){
					clickListener.cancelClick();
				}else{
					alertDialog.dismiss();
				}
				}
			});
		}

	}

	/**
	 * Only OK and Cancel reach the listener; this class never calls optionSelect.
	 */
	public AppExceptionHandling(Context context, OptionDialogClickListener clickListener){
		this.context = context;
		this.builder = new AlertDialog.Builder(this.context);
		this.optionClickListener=clickListener;

		this.builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(optionClickListener!=null){
					optionClickListener.okClick();
				}else{
					alertDialog.dismiss();
				}
			}
		});
		
			this.builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(optionClickListener!=null){
						optionClickListener.cancelClick();
					}else{
						alertDialog.dismiss();
					}
				}
			});


	}

	/*
	 * Show dialog for infromation
	 */
	public void showDisclaimerMessage(View view, String msg ) {
		builder.setTitle(msg);
		builder.setView(view);
		// Replaces the constructor's positive button with an OK that has no handler, so okClick is
		// not reached, and the replacement persists on the builder for later show calls.
		builder.setPositiveButton("OK",null);
		alertDialog = builder.create();
		alertDialog.show();
	}
	/**
	 * Only the message is set, so a title from an earlier call on this builder is kept.
	 */
	public void showMessage(String msg ) {
		builder.setMessage(msg);
		alertDialog = builder.create();
		alertDialog.show();
	}

	public void showErrorMessage(int Error_Code) {
		// Unknown codes give an empty message under the Alert title.
		String msg = getErrorMessage(Error_Code);
		builder.setTitle("Alert");
		builder.setMessage(msg);
		alertDialog = builder.create();
		alertDialog.show();
	}


	public void showEmptyDataDialog(String msg ) {
		builder.setTitle("No Data found!");
		builder.setMessage(msg);
		alertDialog = builder.create();
		alertDialog.show();
	}

	public void showAlertDialog(String title,String msg){
		builder.setTitle(title);
		builder.setMessage(msg);
		alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * e.g. 1 returns the videos-list text; every other value returns an empty string.
	 */
	public String getErrorMessage(int Error_Code){
		String msg = "";
		switch (Error_Code){
			case Error_1:msg="Error getting videos list, please try again.";
				break;
		}
		return msg;
	}
}

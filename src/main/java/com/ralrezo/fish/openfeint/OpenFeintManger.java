/*
 * Reads OpenFeint users for the game screen: it fills a name view and an icon view for a user,
 * falling back to the bundled icon and the text "NO.", and it loads a user's save from a
 * leaderboard score blob into the main view. The save path runs as nested callbacks: leaderboard
 * score, then blob download, then deserialization limited to the classes in SAVE_CLASSES. The
 * static flags subimt and change are shared across calls and track whether the view shows another
 * user's save. With them the local save is stored once when the view leaves the current user's own
 * data, and the view is swapped back when that user's save is loaded again.
 */
package com.ralrezo.fish.openfeint;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elromex.common.R;

import com.ralrezo.fish_new.Consts;
import com.ralrezo.fish_new.GameActivity;
import com.ralrezo.fish_new.MainView;
import com.ralrezo.save.SaveGameNet;
import com.ralrezo.save.SaveGame_Serializable;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.resource.User;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public class OpenFeintManger {
	/**
	 * Set once the local save has been stored by ViewSaveData while browsing other users; cleared
	 * when the current user's own score is loaded again.
	 */
	static boolean subimt = false;
	/**
	 * True while the main view shows another user's save, so that a later load of the current
	 * user's own save swaps the view back once.
	 */
	static boolean change = false;
	/** The classes that a SaveGameNet blob is made of; a blob naming any other is not read. */
	private static final List<String> SAVE_CLASSES = Arrays.asList(SaveGameNet.class.getName(),
			SaveGame_Serializable.class.getName(), ArrayList.class.getName(), HashMap.class.getName(),
			Boolean.class.getName(), Integer.class.getName(), Long.class.getName(), Number.class.getName(),
			byte[].class.getName());

	/**
	 * For the logged-in user: load, set the name, then download the picture; the player reaches
	 * the view through setPlayer only after the picture step ends, either way. On load failure the
	 * player gets "NO." and the default icon but is not passed to the view.
	 */
	public static void getCurrentPlayer(final GameActivity gameActivity,
			final ImageView icon, final TextView name, final Player player) {
		try {
			final User u = OpenFeint.getCurrentUser();
			if (u != null) {
				u.load(new User.LoadCB() {
					@Override
					public void onSuccess() {
						name.setText(u.name);
						player.setName(u.name);
						u.downloadProfilePicture(new User.DownloadProfilePictureCB() {

							@Override
							public void onSuccess(Bitmap iconBitmap) {
								icon.setImageBitmap(iconBitmap);
								player.setIcon(iconBitmap);
								player.setUser(u);
								gameActivity.getView().setPlayer(player);
							}

							@Override
							public void onFailure(String reason) {
								icon.setImageBitmap(((BitmapDrawable) gameActivity
										.getResources().getDrawable(R.drawable.icon))
										.getBitmap());
								player.setIcon(((BitmapDrawable) gameActivity
										.getResources().getDrawable(R.drawable.icon))
										.getBitmap());
								player.setUser(u);
								gameActivity.getView().setPlayer(player);
							}

						});

					}

					@Override
					public void onFailure(String errorMessage) {
						Toast.makeText(gameActivity, errorMessage,
								Toast.LENGTH_SHORT).show();
						name.setText("NO.");
						player.setName("NO.");
						player.setIcon(((BitmapDrawable) gameActivity
								.getResources().getDrawable(R.drawable.icon))
								.getBitmap());
						icon.setImageBitmap(((BitmapDrawable) gameActivity
								.getResources().getDrawable(R.drawable.icon))
								.getBitmap());
					}
				});
				// Shown as soon as the load is started, before either callback has run.
				Toast.makeText(gameActivity, "ok", Toast.LENGTH_SHORT).show();

			} else {
				player.setName("NO.");
				player.setIcon(((BitmapDrawable) gameActivity.getResources()
						.getDrawable(R.drawable.icon)).getBitmap());
				name.setText("NO.");
				icon.setImageBitmap(((BitmapDrawable) gameActivity
						.getResources().getDrawable(R.drawable.icon))
						.getBitmap());
				Toast.makeText(gameActivity, "No user currently logged in.",
						Toast.LENGTH_SHORT).show();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow for a given user, but the Player is created here and is not handed to the view;
	 * only the two widgets show the result.
	 */
	public static void getCurrentPlayer(final GameActivity gameActivity,
			final ImageView icon, final TextView name, final User u) {
		try {
			final Player player = new Player();
			if (u != null) {
				u.load(new User.LoadCB() {
					@Override
					public void onSuccess() {
						Log.v("name", u.name);
						name.setText(u.name);
						player.setName(u.name);
						u.downloadProfilePicture(new User.DownloadProfilePictureCB() {

							@Override
							public void onSuccess(Bitmap iconBitmap) {
								icon.setImageBitmap(iconBitmap);
								player.setIcon(iconBitmap);
							}

							@Override
							public void onFailure(String reason) {
								icon.setImageBitmap(((BitmapDrawable) gameActivity
										.getResources().getDrawable(R.drawable.icon))
										.getBitmap());
								player.setIcon(((BitmapDrawable) gameActivity
										.getResources().getDrawable(R.drawable.icon))
										.getBitmap());
							}

						});

					}

					@Override
					public void onFailure(String errorMessage) {
						Toast.makeText(gameActivity, errorMessage,
								Toast.LENGTH_SHORT).show();
						name.setText("NO.");
						player.setName("NO.");
						player.setIcon(((BitmapDrawable) gameActivity
								.getResources().getDrawable(R.drawable.icon))
								.getBitmap());
						icon.setImageBitmap(((BitmapDrawable) gameActivity
								.getResources().getDrawable(R.drawable.icon))
								.getBitmap());
					}
				});
				Toast.makeText(gameActivity, "ok", Toast.LENGTH_SHORT).show();

			} else {
				player.setName("NO.");
				player.setIcon(((BitmapDrawable) gameActivity.getResources()
						.getDrawable(R.drawable.icon)).getBitmap());
				name.setText("NO.");
				icon.setImageBitmap(((BitmapDrawable) gameActivity
						.getResources().getDrawable(R.drawable.icon))
						.getBitmap());
				Toast.makeText(gameActivity, "No user currently logged in.",
						Toast.LENGTH_SHORT).show();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads a user's save from their score on the active-users leaderboard while a progress dialog
	 * is shown; each handled outcome (failure, no score, blob failure, read error) ends by
	 * dismissing it.
	 */
	public static void GetLeaderboardList(final GameActivity gameActivity,
			final MainView mainView, final User user) {
		final Leaderboard leaderboard = new Leaderboard(Consts.Leaderboards_ID_Active_Users);
		final ProgressDialog loaDialog = ProgressDialog.show(gameActivity, "",
				"", true);

		try {
			leaderboard.getUserScore(user, new Leaderboard.GetUserScoreCB() {

				// Kept as a field so the blob callback below can read the blob of the score it was
				// given.
				Score s;

				@Override
				public void onFailure(String exceptionMessage) {
					Toast.makeText(gameActivity,
							"getUserScore failure:" + exceptionMessage,
							Toast.LENGTH_SHORT).show();
					loaDialog.dismiss();
				}

				@Override
				public void onSuccess(Score score) {

					s = score;
					// A user with no score on this leaderboard has no save to show, so only the
					// dialog is closed.
					if (s == null) {
						loaDialog.dismiss();
					} else {
						s.downloadBlob(new Score.DownloadBlobCB() {
							@Override
							public void onSuccess() {
								try {
									ByteArrayInputStream bi = new ByteArrayInputStream(
											s.blob);
									ObjectInputStream oi = new ObjectInputStream(
											bi) {
										@Override
										protected Class<?> resolveClass(ObjectStreamClass desc)
												throws IOException, ClassNotFoundException {
											// Any class outside the list stops the read with
											// InvalidClassException, which the IOException handler
											// below catches, so the view is left as it was.
											if (!SAVE_CLASSES.contains(desc.getName())) {
												throw new InvalidClassException(desc.getName(), "not part of a save");
											}
											return super.resolveClass(desc);
										}
									};
									SaveGameNet saveGameNet = (SaveGameNet) oi
											.readObject();
									// Showing another user's save: store our own data once before switching
									if (!mainView.getGameActivity().getPlayer()
											.getUser().userID()
											.equals(user.userID())) {
										// Example: viewing friend A first stores the local save
										// and sets both flags; viewing friend B next skips storing
										// since subimt is already set; loading one's own score
										// then clears subimt and, as change is set, shows one's
										// own save and clears change; loading it again leaves the
										// view alone.
										if (!subimt) {
											mainView.getGameActivity()
													.ViewSaveData();
											subimt = true;
											change = true;
										}
										mainView.changeMainView(saveGameNet,
												user);
									} else {
										// Back on one's own score, the next visit to another user
										// stores the local save again.
										subimt = false;
										if (change) {
											mainView.changeMainView(saveGameNet,
													user);
											change = false;
										}
									}

									oi.close();
									bi.close();

								} catch (StreamCorruptedException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								} catch (ClassNotFoundException e) {
									e.printStackTrace();
								}
								// Reached after success or any caught read error, so the dialog
								// closes either way.
								loaDialog.dismiss();
							}

							@Override
							public void onFailure(String exceptionMessage) {
								Toast.makeText(gameActivity,
										"blobdown failure:" + exceptionMessage,
										Toast.LENGTH_SHORT).show();
								loaDialog.dismiss();
							}
						});

					}
				}

			});
		} catch (Exception e) {
			// Thrown before any callback is in place, so the dialog must be closed here.
			e.printStackTrace();
			loaDialog.dismiss();
		}
	}

}

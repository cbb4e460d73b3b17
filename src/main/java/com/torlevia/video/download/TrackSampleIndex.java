/*
 * Builds a seek index for one track of a parsed MP4 file: for every sync sample it records the
 * byte offset, size and start time in seconds, together with the movie duration and the track's
 * metadata. The track is the first one with a sync sample box, or else the last track, whose
 * samples then all count as sync. Offsets come from walking chunk offsets with per-chunk sample
 * counts; times come from summing time-to-sample deltas, which for a fragmented file are first
 * rebuilt from its track run boxes.
 */
package com.torlevia.video.download;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.ChunkOffsetBox;
import com.coremedia.iso.boxes.MediaHeaderBox;
import com.coremedia.iso.boxes.SampleSizeBox;
import com.coremedia.iso.boxes.SampleTableBox;
import com.coremedia.iso.boxes.SampleToChunkBox;
import com.coremedia.iso.boxes.TimeToSampleBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.TrackHeaderBox;
import com.coremedia.iso.boxes.fragment.MovieExtendsBox;
import com.coremedia.iso.boxes.fragment.MovieFragmentBox;
import com.coremedia.iso.boxes.fragment.TrackFragmentBox;
import com.coremedia.iso.boxes.fragment.TrackRunBox;
import com.googlecode.mp4parser.authoring.DateHelper;
import com.googlecode.mp4parser.authoring.TrackMetaData;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class TrackSampleIndex {

	/**
	 * sampleTimes, sampleOffsets and sampleSizes share one index k, meaning the sync sample
	 * numbered syncSampleNumbers[k].
	 */
	double[] sampleTimes;

	long[] sampleOffsets;

	long[] sampleSizes;

	double durationSeconds;

	/**
	 * One-based sample numbers in ascending order; every Arrays.binarySearch below relies on that
	 * order to map a sample number to its slot.
	 */
	long[] syncSampleNumbers;

	TrackMetaData trackMetaData = new TrackMetaData();

	public TrackSampleIndex(IsoFile isoFile) {
		// Movie duration over movie timescale, e.g. 90000 / 1000 = 90.0 seconds.
		durationSeconds = (double) isoFile.getMovieBox().getMovieHeaderBox().getDuration()
				/ isoFile.getMovieBox().getMovieHeaderBox().getTimescale();
		TrackBox trackBox = null;
		SampleTableBox sampleTableBox = null;
		// At least one track must exist, as trackBox is dereferenced after this loop; if no track
		// has a sync sample box, the loop leaves trackBox and sampleTableBox on the last one.
		Iterator iterator = isoFile.getMovieBox().getBoxes(TrackBox.class).iterator();
		while (iterator.hasNext()) {
			TrackBox trackBox1 = (TrackBox) iterator.next();
			trackBox = trackBox1;
			sampleTableBox = trackBox1.getMediaBox().getMediaInformationBox().getSampleTableBox();
			if (sampleTableBox.getSyncSampleBox() == null) {
				continue;
			}
			syncSampleNumbers = sampleTableBox.getSyncSampleBox().getSampleNumber();
			sampleSizes = new long[syncSampleNumbers.length];
			sampleOffsets = new long[syncSampleNumbers.length];
			sampleTimes = new double[syncSampleNumbers.length];
			break;
		}
		SampleSizeBox sampleSizeBox = trackBox.getSampleTableBox().getSampleSizeBox();
		// Without a sync sample box every sample of the last track is a sync sample.
		if (syncSampleNumbers == null && sampleSizeBox != null) {
			// Sample numbers run 1 to count, so slot i holds i + 1.
			syncSampleNumbers = new long[(int) sampleSizeBox.getSampleCount()];
			for (int i = 0; i < syncSampleNumbers.length; i++) {
				syncSampleNumbers[i] = i + 1;
			}
			sampleSizes = new long[syncSampleNumbers.length];
			sampleOffsets = new long[syncSampleNumbers.length];
			sampleTimes = new double[syncSampleNumbers.length];
		}
		ChunkOffsetBox chunkOffsetBox = trackBox.getSampleTableBox().getChunkOffsetBox();
		SampleToChunkBox sampleToChunkBox = trackBox.getSampleTableBox().getSampleToChunkBox();
		// If any of these boxes is missing or empty, offsets, sizes and times stay 0 and no
		// metadata is set.
		if (sampleToChunkBox != null && sampleToChunkBox.getEntries().size() > 0 && chunkOffsetBox != null
				&& chunkOffsetBox.getChunkOffsets().length > 0 && sampleSizeBox != null
				&& sampleSizeBox.getSampleCount() > 0L) {
			// number of samples in each chunk
			long[] sampleSizes = sampleToChunkBox.blowup(chunkOffsetBox.getChunkOffsets().length);
			// A positive sample size means every sample has that size; e.g. chunks at 1000 and
			// 5000 with two samples each of size 100 place samples 1 to 4 at 1000, 1100, 5000 and
			// 5100.
			if (sampleSizeBox.getSampleSize() > 0L) {
				int sampleIndex = 0;
				long offset;
				long sampleSize = sampleSizeBox.getSampleSize();
				for (int i = 0; i < sampleSizes.length; i++) {
					long samplesInChunk = sampleSizes[i];
					offset = chunkOffsetBox.getChunkOffsets()[i];
					for (int j = 0; j < samplesInChunk; j++) {
						// The one-based sample number is looked up and only a sync sample (index
						// >= 0) gets an entry, while offset still advances for every sample.
						int index = Arrays.binarySearch(syncSampleNumbers, sampleIndex + 1);
						if (index >= 0) {
							this.sampleOffsets[index] = offset;
							this.sampleSizes[index] = sampleSize;
						}
						offset += sampleSize;
						sampleIndex++;
					}
				}
			} else {
				int sampleIndex = 0;
				long offset;
				long sampleSize;
				long[] sizes = sampleSizeBox.getSampleSizes();
				for (int i = 0; i < sampleSizes.length; i++) {
					long samplesInChunk = sampleSizes[i];
					offset = chunkOffsetBox.getChunkOffsets()[i];
					for (int j = 0; j < samplesInChunk; j++) {
						// Here each sample has its own size, taken by its zero-based position in
						// the size table.
						sampleSize = sizes[sampleIndex];
						int index = Arrays.binarySearch(syncSampleNumbers, sampleIndex + 1);
						if (index >= 0) {
							this.sampleOffsets[index] = offset;
							this.sampleSizes[index] = sampleSize;
						}
						offset += sampleSize;
						sampleIndex++;
					}
				}
			}
			MediaHeaderBox mediaHeaderBox = trackBox.getMediaBox().getMediaHeaderBox();
			TrackHeaderBox trackHeaderBox = trackBox.getTrackHeaderBox();
			trackMetaData.setTrackId(trackHeaderBox.getTrackId());
			trackMetaData.setCreationTime(DateHelper.convert(mediaHeaderBox.getCreationTime()));
			trackMetaData.setLanguage(mediaHeaderBox.getLanguage());
			trackMetaData.setModificationTime(DateHelper.convert(mediaHeaderBox.getModificationTime()));
			// The media timescale set here is what converts the deltas below into seconds.
			trackMetaData.setTimescale(mediaHeaderBox.getTimescale());
			trackMetaData.setHeight(trackHeaderBox.getHeight());
			trackMetaData.setWidth(trackHeaderBox.getWidth());
			trackMetaData.setLayer(trackHeaderBox.getLayer());
			long currentSample = 0;
			double currentTime = 0;
			List entries;
			// A movie extends box beside the track marks a fragmented file; durations from each
			// matching track run are merged into run-length entries, so 512, 512, 1024 become (2,
			// 512) and (1, 1024). Runs without per-sample durations add no entries.
			if (trackBox.getParent().getBoxes(MovieExtendsBox.class).size() > 0) {
				entries = new LinkedList();
				iterator = trackBox.getIsoFile().getBoxes(MovieFragmentBox.class).iterator();
				while (iterator.hasNext()) {
					MovieFragmentBox movieFragmentBox = (MovieFragmentBox) iterator.next();
					List traf = movieFragmentBox.getBoxes(TrackFragmentBox.class);
					for (Iterator iterator1 = traf.iterator(); iterator1.hasNext();) {
						TrackFragmentBox trackFragmentBox = (TrackFragmentBox) iterator1.next();
						if (trackFragmentBox.getTrackFragmentHeaderBox().getTrackId() == trackBox.getTrackHeaderBox()
								.getTrackId()) {
							List truns = trackFragmentBox.getBoxes(TrackRunBox.class);
							for (Iterator iterator2 = truns.iterator(); iterator2.hasNext();) {
								TrackRunBox trackRunBox = (TrackRunBox) iterator2.next();
								Iterator iterator3 = trackRunBox.getEntries().iterator();
								while (iterator3.hasNext()) {
									TrackRunBox.Entry entry = (TrackRunBox.Entry) iterator3.next();
									if (trackRunBox.isSampleDurationPresent()) {
										if (entries.size() == 0
												|| ((TimeToSampleBox.Entry) entries.get(entries.size() - 1)).getDelta() != entry
														.getSampleDuration()) {
											entries.add(new TimeToSampleBox.Entry(1, entry.getSampleDuration()));
										} else {
											((TimeToSampleBox.Entry) entries.get(entries.size() - 1)).setCount(((TimeToSampleBox.Entry)
													entries.get(entries.size() - 1)).getCount() + 1);
										}
									}
								}
							}
						}
					}
				}
			} else {
				entries = sampleTableBox.getTimeToSampleBox().getEntries();
			}
			for (Iterator iterator1 = entries.iterator(); iterator1.hasNext();) {
				TimeToSampleBox.Entry e = (TimeToSampleBox.Entry) iterator1.next();
				for (int i = 0; i < e.getCount(); i++) {
					// currentTime is the start of the current sample: with timescale 12800 and
					// delta 512 each sample lasts 0.04 s, so sample 26 starts at 1.0 s.
					int syncSampleIndex = Arrays.binarySearch(syncSampleNumbers, currentSample + 1);
					if (syncSampleIndex >= 0) {
						sampleTimes[syncSampleIndex] = currentTime;
					}
					currentTime += (double) e.getDelta() / (double) trackMetaData.getTimescale();
					currentSample++;
				}
			}
		}
	}
}
